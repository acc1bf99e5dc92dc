package com.torvania.app.fragments.project;

/**
 * Injects the dependencies of a ProjectRecordListFragment.
 */
public interface ProjectRecordListFragmentInjector {
    void injectProjectRecordListFragment(ProjectRecordListFragment fragment);
}
