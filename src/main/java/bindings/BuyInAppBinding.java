/*
 * Carries nine views of the calendar record dialog in final fields, set once from the constructor.
 * Every field is typed only as a plain View.
 */
package bindings;

import android.view.View;

/**
 * Views of the calendar's record dialog (fragment_calendar_record_dialog), kept by the dialog and
 * filled by its record observer.
 */
public final class BuyInAppBinding {
    public final View durationChronometer;
    public final View projectColorIcon;
    public final View rlProjectRow;
    public final View rlRecordContainer;
    public final View tvCancel;
    public final View dateText;
    public final View tvProjectName;
    public final View tvTaskName;
    public final View timeRangeText;

    /**
     * Because every parameter is a View, the compiler accepts any order. Passing tvTaskName's view
     * in tvProjectName's place, for example, compiles and binds the wrong view. Callers that need
     * text or chronometer methods must cast the field.
     */
    public BuyInAppBinding(View durationChronometer, View projectColorIcon, View rlProjectRow, View rlRecordContainer,
                           View tvCancel, View dateText, View tvProjectName, View tvTaskName, View timeRangeText) {
        this.durationChronometer = durationChronometer;
        this.projectColorIcon = projectColorIcon;
        this.rlProjectRow = rlProjectRow;
        this.rlRecordContainer = rlRecordContainer;
        this.tvCancel = tvCancel;
        this.dateText = dateText;
        this.tvProjectName = tvProjectName;
        this.tvTaskName = tvTaskName;
        this.timeRangeText = timeRangeText;
    }
}
