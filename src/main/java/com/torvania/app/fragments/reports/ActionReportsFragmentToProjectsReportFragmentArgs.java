/*
 * Packages the three arguments for one navigation action from the reports screen to the projects
 * report screen: a period label, a start value and an end value, the last two held as longs. The
 * constructor fills a HashMap with all three keys. getArguments copies them into a Bundle with
 * typed putters, and getActionId supplies the action id, so an instance can be handed on as
 * NavDirections. equals, hashCode and toString all read back through the same typed getters, so
 * they unbox the stored Long values the same way.
 */
package com.torvania.app.fragments.reports;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;

public final class ActionReportsFragmentToProjectsReportFragmentArgs implements NavDirections {
    /**
     * Keyed by the same names that getArguments writes into the Bundle. After construction all
     * three keys are present unless this public map is changed from outside.
     */
    public final HashMap arguments;

    public ActionReportsFragmentToProjectsReportFragmentArgs(String reportPeriod, long startDate, long endDate) {
        this.arguments = new HashMap();
        this.arguments.put("reportPeriod", reportPeriod);
        // The long parameters autobox to Long here, which is why every getter casts to Long before
        // unboxing.
        this.arguments.put("startDate", startDate);
        this.arguments.put("endDate", endDate);
    }

    @Override
    public final Bundle getArguments() {
        // Only keys present in the map are copied. A null reportPeriod is still copied and becomes
        // a null String entry in the Bundle.
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("reportPeriod")) {
            __outBundle.putString("reportPeriod", (String) this.arguments.get("reportPeriod"));
        }
        if (this.arguments.containsKey("startDate")) {
            __outBundle.putLong("startDate", ((Long) this.arguments.get("startDate")).longValue());
        }
        if (this.arguments.containsKey("endDate")) {
            __outBundle.putLong("endDate", ((Long) this.arguments.get("endDate")).longValue());
        }
        return __outBundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_reportsFragment_to_projectsReportFragment;
    }

    public final String getReportPeriod() {
        return (String) this.arguments.get("reportPeriod");
    }

    public final long getStartDate() {
        // Unboxing throws NullPointerException if the key was removed or mapped to null in the
        // public map. The same holds for getEndDate.
        return ((Long) this.arguments.get("startDate")).longValue();
    }

    public final long getEndDate() {
        return ((Long) this.arguments.get("endDate")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ActionReportsFragmentToProjectsReportFragmentArgs that = (ActionReportsFragmentToProjectsReportFragmentArgs) obj;
        // Each argument is compared in two steps: first the key must be present on both sides or
        // on neither, then the values must match. reportPeriod uses a null-aware equals, while the
        // two longs compare with ==.
        if (this.arguments.containsKey("reportPeriod") != that.arguments.containsKey("reportPeriod")) {
            return false;
        }
        if (getReportPeriod() != null ? !getReportPeriod().equals(that.getReportPeriod()) : that.getReportPeriod() != null) {
            return false;
        }
        if (this.arguments.containsKey("startDate") != that.arguments.containsKey("startDate")) {
            return false;
        }
        if (getStartDate() != that.getStartDate()) {
            return false;
        }
        if (this.arguments.containsKey("endDate") != that.arguments.containsKey("endDate")) {
            return false;
        }
        if (getEndDate() != that.getEndDate()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds the hash with the usual multiplier 31: reportPeriod's hash (0 when null) plus 31,
        // times 31, plus the start value folded to an int by XORing its high and low 32 bits. That
        // sum, times 31, goes to combineHash together with the folded end value, 31 and the action
        // id. For example, a null period and a start of 0 give (0+31)*31+0 = 961, and 961*31 =
        // 29791 as the first argument.
        return DisplayHelpers.combineHash((((getReportPeriod() != null ? getReportPeriod().hashCode() : 0) + 31) * 31 + ((int) (getStartDate() ^ (getStartDate() >>> 32)))) * 31, (int) (getEndDate() ^ (getEndDate() >>> 32)), 31, R.id.action_reportsFragment_to_projectsReportFragment);
    }

    @Override
    public final String toString() {
        return "ActionReportsFragmentToProjectsReportFragment(actionId=2131361915){reportPeriod=" + getReportPeriod() + ", startDate=" + getStartDate() + ", endDate=" + getEndDate() + "}";
    }
}
