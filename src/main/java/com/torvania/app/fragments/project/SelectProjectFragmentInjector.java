package com.torvania.app.fragments.project;

/**
 * One-method contract for injecting into a given SelectProjectFragment instance.
 */
public interface SelectProjectFragmentInjector {
    void injectSelectProjectFragment(SelectProjectFragment selectProjectFragment);
}
