/*
 * Contract with a single method that takes an EditProjectFragment, for whatever component injects
 * into that fragment.
 */
package com.torvania.app.fragments.project;

public interface EditProjectFragmentInjector {

    void injectEditProjectFragment(EditProjectFragment fragment);
}
