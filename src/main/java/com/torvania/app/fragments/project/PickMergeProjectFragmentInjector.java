/*
 * Contract with a single method that takes a PickMergeProjectFragment, for whatever component
 * injects into that fragment.
 */
package com.torvania.app.fragments.project;

public interface PickMergeProjectFragmentInjector {

    void injectPickMergeProjectFragment(PickMergeProjectFragment fragment);
}
