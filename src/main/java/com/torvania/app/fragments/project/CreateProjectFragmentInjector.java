/*
 * Contract with a single method that takes a CreateProjectFragment, for whatever component injects
 * into that fragment.
 */
package com.torvania.app.fragments.project;

public interface CreateProjectFragmentInjector {

    void injectCreateProjectFragment(CreateProjectFragment fragment);
}
