package com.torvania.app.fragments.reports;

/**
 * Implemented by the component that supplies a ProjectsReportFragment's dependencies.
 */
public interface ProjectsReportComponent2 {
    void injectProjectsReportFragment(ProjectsReportFragment projectsReportFragment);
}
