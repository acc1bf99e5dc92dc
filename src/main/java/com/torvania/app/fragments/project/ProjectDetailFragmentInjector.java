package com.torvania.app.fragments.project;

/**
 * Injects the dependencies of a ProjectDetailFragment.
 */
public interface ProjectDetailFragmentInjector {
    void injectProjectDetailFragment(ProjectDetailFragment fragment);
}
