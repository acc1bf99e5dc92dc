package export;

import com.torvania.framework.localstorage.LocalStorage;

import analytics.AnalyticsTracker;
import app.model.ReportRow;

import javax.inject.Inject;

/**
 * What the CSV export needs: the settings it reads, the tracker it reports to, and the mapping of
 * one record row to the values of the ExportColumn columns.
 */
public class ExportUseCase {
    public final LocalStorage preferences;
    public final AnalyticsTracker analytics;

    @Inject
    public ExportUseCase(LocalStorage preferences, AnalyticsTracker analytics) {
        this.preferences = preferences;
        this.analytics = analytics;
    }

    /**
     * One value per ExportColumn: the ISO date, the start time (24-hour or 12-hour clock), the
     * project, the task and the duration as hours:minutes:seconds.
     */
    public static String[] toRow(ReportRow row, boolean use24HourFormat) {
        String startTime = row.startedAt == null ? ""
                : row.startedAt.toString(use24HourFormat ? "HH:mm" : "h:mm a", java.util.Locale.US);
        String duration = "";
        if (row.duration != null) {
            long seconds = row.duration.getStandardSeconds();
            duration = String.format(java.util.Locale.US, "%d:%02d:%02d",
                    seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return new String[]{
                row.date == null ? "" : row.date.toString(),
                startTime,
                row.name == null ? "" : row.name,
                row.label == null ? "" : row.label,
                duration
        };
    }
}
