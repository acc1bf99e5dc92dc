/*
 * Carries the views of the duration-per-period chart screen in final fields, set once from
 * constructor arguments, with no lookups or logic of its own.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.graphs.ComponentLineChart;

/**
 * Views of fragment_duration_per_period that ProjectDurationPerPeriodFragment binds, in the order
 * its onViewCreated looks them up.
 */
public final class FragmentDurationPerPeriodBinding {
    public final ButtonChipView bcvDay;
    public final ButtonChipView bcvWeek;
    public final ComponentLineChart chart;
    public final LabeledChronometerView chrSelectedDuration;
    public final ConstraintLayout clPeriodBtnBar;
    /**
     * There are six period texts (tv7d, tv1m, tv3m, tv6m, tv1y and tvAll), declared in name order
     * rather than by length of period, plus tvSelectedDate. All seven share the TextView type.
     */
    public final TextView tv1m;
    public final TextView tv1y;
    public final TextView tv3m;
    public final TextView tv6m;
    public final TextView tv7d;
    public final TextView tvAll;
    public final TextView tvSelectedDate;

    /**
     * Takes twelve arguments and stores them as given. Seven are TextViews and two are
     * ButtonChipViews, so swapping tv1m and tv1y, for example, compiles and binds each label to
     * the other's view. Callers must keep this order.
     */
    public FragmentDurationPerPeriodBinding(ButtonChipView bcvDay, ButtonChipView bcvWeek,
                                            ComponentLineChart chart,
                                            LabeledChronometerView chrSelectedDuration,
                                            ConstraintLayout clPeriodBtnBar, TextView tv1m,
                                            TextView tv1y, TextView tv3m, TextView tv6m,
                                            TextView tv7d, TextView tvAll, TextView tvSelectedDate) {
        this.bcvDay = bcvDay;
        this.bcvWeek = bcvWeek;
        this.chart = chart;
        this.chrSelectedDuration = chrSelectedDuration;
        this.clPeriodBtnBar = clPeriodBtnBar;
        this.tv1m = tv1m;
        this.tv1y = tv1y;
        this.tv3m = tv3m;
        this.tv6m = tv6m;
        this.tv7d = tv7d;
        this.tvAll = tvAll;
        this.tvSelectedDate = tvSelectedDate;
    }
}
