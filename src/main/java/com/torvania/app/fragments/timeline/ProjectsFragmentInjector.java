/*
 * Declares a single method that takes a ProjectsFragment to inject.
 */
package com.torvania.app.fragments.timeline;

public interface ProjectsFragmentInjector {
    void injectProjectsFragment(ProjectsFragment projectsFragment);
}
