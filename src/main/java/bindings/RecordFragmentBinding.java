/*
 * Carries every view of the record screen's form in final fields, set once from constructor
 * arguments, so the fragment and its listeners share one set of references. The binding has no
 * logic: it does not check for null, look up views or change them, and no field can be replaced
 * after construction.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;

/**
 * Holds the views of the record screen (fragment_create_record) that RecordFragment and its
 * listeners use.
 */
public final class RecordFragmentBinding {
    public final DefaultActionBar actionBar;
    public final LabeledChronometerView chrRecordDuration;
    public final FloatingBottomButton fbSave;
    /**
     * There are twelve image views in back and forward pairs, for date, duration, end, end date,
     * start and start date, plus ivProjectColor. They are declared in name order, so a pair's
     * halves are not always adjacent: ivEndBack and ivEndForward sit apart, with the end date pair
     * between them.
     */
    public final ImageView ivDateBack;
    public final ImageView ivDateForward;
    public final ImageView ivDurationBack;
    public final ImageView ivDurationForward;
    public final ImageView ivEndBack;
    public final ImageView ivEndDateBack;
    public final ImageView ivEndDateForward;
    public final ImageView ivEndForward;
    public final ImageView ivProjectColor;
    public final ImageView ivStartBack;
    public final ImageView ivStartDateBack;
    public final ImageView ivStartDateForward;
    public final ImageView ivStartForward;
    /**
     * These are containers for the sections of the form. The RelativeLayouts rlProjectContainer,
     * rlTaskSection, rrSetTimePeriod, vgDuration, vgEndDate and vgStartDate share one type, and
     * the LinearLayouts periodContainer and vgDateContainer share another.
     */
    public final LinearLayout periodContainer;
    public final RelativeLayout rlProjectContainer;
    public final RelativeLayout rlTaskSection;
    public final RelativeLayout rrSetTimePeriod;
    public final SwitchCompat swTimePeriod;
    public final BoostedCheckBox tcbTaskCheckbox;
    /**
     * Nine TextViews hold the date, start and end values, their labels, and the project and task
     * names. All nine share one type.
     */
    public final TextView tvDate;
    public final TextView tvEndDate;
    public final TextView tvEndTime;
    public final TextView tvEndTimeLabel;
    public final TextView tvProjectName;
    public final TextView tvSetMultidayRecord;
    public final TextView tvStartDate;
    public final TextView tvStartTime;
    public final TextView tvTaskName;
    public final LinearLayout vgDateContainer;
    public final RelativeLayout vgDuration;
    public final RelativeLayout vgEndDate;
    public final RelativeLayout vgStartDate;

    /**
     * Takes thirty-five arguments in field order and stores them as given. Within each shared type
     * (thirteen ImageViews, nine TextViews, six RelativeLayouts and two LinearLayouts), a swap
     * still compiles. Passing ivStartBack's view in ivEndBack's place, and the reverse, leaves
     * each field holding the other's view. Callers must keep this exact order and count.
     */
    public RecordFragmentBinding(DefaultActionBar actionBar,
            LabeledChronometerView chrRecordDuration,
            FloatingBottomButton fbSave,
            ImageView ivDateBack,
            ImageView ivDateForward,
            ImageView ivDurationBack,
            ImageView ivDurationForward,
            ImageView ivEndBack,
            ImageView ivEndDateBack,
            ImageView ivEndDateForward,
            ImageView ivEndForward,
            ImageView ivProjectColor,
            ImageView ivStartBack,
            ImageView ivStartDateBack,
            ImageView ivStartDateForward,
            ImageView ivStartForward,
            LinearLayout periodContainer,
            RelativeLayout rlProjectContainer,
            RelativeLayout rlTaskSection,
            RelativeLayout rrSetTimePeriod,
            SwitchCompat swTimePeriod,
            BoostedCheckBox tcbTaskCheckbox,
            TextView tvDate,
            TextView tvEndDate,
            TextView tvEndTime,
            TextView tvEndTimeLabel,
            TextView tvProjectName,
            TextView tvSetMultidayRecord,
            TextView tvStartDate,
            TextView tvStartTime,
            TextView tvTaskName,
            LinearLayout vgDateContainer,
            RelativeLayout vgDuration,
            RelativeLayout vgEndDate,
            RelativeLayout vgStartDate) {
        // Each assignment copies one argument to its same-named field. Every field is final, so
        // leaving one out of this constructor fails to compile.
        this.actionBar = actionBar;
        this.chrRecordDuration = chrRecordDuration;
        this.fbSave = fbSave;
        this.ivDateBack = ivDateBack;
        this.ivDateForward = ivDateForward;
        this.ivDurationBack = ivDurationBack;
        this.ivDurationForward = ivDurationForward;
        this.ivEndBack = ivEndBack;
        this.ivEndDateBack = ivEndDateBack;
        this.ivEndDateForward = ivEndDateForward;
        this.ivEndForward = ivEndForward;
        this.ivProjectColor = ivProjectColor;
        this.ivStartBack = ivStartBack;
        this.ivStartDateBack = ivStartDateBack;
        this.ivStartDateForward = ivStartDateForward;
        this.ivStartForward = ivStartForward;
        this.periodContainer = periodContainer;
        this.rlProjectContainer = rlProjectContainer;
        this.rlTaskSection = rlTaskSection;
        this.rrSetTimePeriod = rrSetTimePeriod;
        this.swTimePeriod = swTimePeriod;
        this.tcbTaskCheckbox = tcbTaskCheckbox;
        this.tvDate = tvDate;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvEndTimeLabel = tvEndTimeLabel;
        this.tvProjectName = tvProjectName;
        this.tvSetMultidayRecord = tvSetMultidayRecord;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvTaskName = tvTaskName;
        this.vgDateContainer = vgDateContainer;
        this.vgDuration = vgDuration;
        this.vgEndDate = vgEndDate;
        this.vgStartDate = vgStartDate;
    }
}
