/*
 * Callback through which an injection component supplies a ProjectActivityPerDayFragment's
 * dependencies.
 */
package com.torvania.app.fragments.project.stats;

/**
 * Injects fragment.
 */
public interface ProjectActivityPerDayFragmentInjector {
    void injectProjectActivityPerDayFragment(ProjectActivityPerDayFragment fragment);
}
