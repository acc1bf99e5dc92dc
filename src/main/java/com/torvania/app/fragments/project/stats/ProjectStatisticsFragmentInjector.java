/*
 * Lets a dependency graph supply the statistics fragment's dependencies in one call.
 */
package com.torvania.app.fragments.project.stats;

public interface ProjectStatisticsFragmentInjector  {
    void injectProjectStatisticsFragment(ProjectStatisticsFragment refsFragment);
}
