/*
 * Callback through which an injection component supplies a ProjectDurationStatsFragment's
 * dependencies.
 */
package com.torvania.app.fragments.project.stats;

/**
 * Injects fragment.
 */
public interface ProjectDurationStatsFragmentInjector {
    void injectProjectDurationStatsFragment(ProjectDurationStatsFragment fragment);
}
