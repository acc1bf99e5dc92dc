/*
 * Callback for a chosen date range tagged with a tab id, for a cleared selection, and for an
 * optional Period2 item whose default does nothing.
 */
package app.ui.navigation;

import org.joda.time.LocalDate;

import app.report.Period2;

public interface DateRangeListener {

    void onDateRangeSelected(int tabSelectionId, LocalDate startDate, LocalDate endDate);

    void onSelectionCleared();

    default void onItemSelected(Period2 periods) {
    }
}
