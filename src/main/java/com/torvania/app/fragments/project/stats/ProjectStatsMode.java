/*
 * Daily or weekly chart mode. Its constant names are saved as preference text and parsed back with
 * valueOf.
 */
package com.torvania.app.fragments.project.stats;

import androidx.annotation.Keep;

@Keep
public enum ProjectStatsMode {
    DAILY, WEEKLY
}
