package com.torvania.app.fragments.reports;

import java.util.HashMap;

/**
 * The projects report's navigation arguments, kept in a map under their Bundle keys.
 */
public final class ProjectsReportFragmentArgs {
    public final HashMap arguments = new HashMap();

    public final String getReportPeriod() {
        return (String) arguments.get("reportPeriod");
    }

    public final long getStartDate() {
        return (Long) arguments.get("startDate");
    }

    public final long getEndDate() {
        return (Long) arguments.get("endDate");
    }
}
