/*
 * Contract with a single method that takes a ProjectTasksListFragment, for whatever component
 * injects into that fragment.
 */
package com.torvania.app.fragments.project;

public interface ProjectTasksListFragmentInjector {

    void injectProjectTasksListFragment(ProjectTasksListFragment fragment);
}
