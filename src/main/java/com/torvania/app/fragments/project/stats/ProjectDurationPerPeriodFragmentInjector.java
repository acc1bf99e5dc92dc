/*
 * Callback through which an injection component supplies a ProjectDurationPerPeriodFragment's
 * dependencies.
 */
package com.torvania.app.fragments.project.stats;

/**
 * Injects fragment.
 */
public interface ProjectDurationPerPeriodFragmentInjector {
    void injectProjectDurationPerPeriodFragment(ProjectDurationPerPeriodFragment fragment);
}
