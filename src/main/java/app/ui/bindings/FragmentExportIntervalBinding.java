/*
 * Holds the fourteen views of the export interval picker in public final fields, which the
 * constructor fills once and the fragment reads afterwards. Each parameter lands in the field of
 * the same name, with no checks or copies.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of fragment_export_interval that ExportIntervalFragment binds, in the order it passes
 * them.
 */
public final class FragmentExportIntervalBinding {
    public final TextView btnDone;
    public final ImageView ivFromDateBack;
    public final ImageView ivFromDateForward;
    public final ImageView ivToDateBack;
    public final ImageView ivToDateForward;
    public final LinearLayout llCustomInterval;
    public final RelativeLayout rlCustomItem;
    public final RelativeLayout rlLifetime;
    /**
     * The three preset labels run 14, 30, then 7 days, both here and in the constructor, so a
     * caller passing them shortest-first puts each view in the wrong field.
     */
    public final TextView tv14Days;
    public final TextView tv30Days;
    public final TextView tv7Days;
    public final TextView tvFromDate;
    public final TextView tvPremiumLifetime;
    public final TextView tvToDate;

    /**
     * Four ImageView arrows and seven TextViews sit side by side in this list. A swapped pair,
     * such as the back and forward arrows of one date, compiles and only shows up when the wrong
     * control reacts.
     */
    public FragmentExportIntervalBinding(TextView btnDone, ImageView ivFromDateBack,
            ImageView ivFromDateForward, ImageView ivToDateBack, ImageView ivToDateForward,
            LinearLayout llCustomInterval, RelativeLayout rlCustomItem, RelativeLayout rlLifetime,
            TextView tv14Days, TextView tv30Days, TextView tv7Days, TextView tvFromDate,
            TextView tvPremiumLifetime, TextView tvToDate) {
        this.btnDone = btnDone;
        this.ivFromDateBack = ivFromDateBack;
        this.ivFromDateForward = ivFromDateForward;
        this.ivToDateBack = ivToDateBack;
        this.ivToDateForward = ivToDateForward;
        this.llCustomInterval = llCustomInterval;
        this.rlCustomItem = rlCustomItem;
        this.rlLifetime = rlLifetime;
        this.tv14Days = tv14Days;
        this.tv30Days = tv30Days;
        this.tv7Days = tv7Days;
        this.tvFromDate = tvFromDate;
        this.tvPremiumLifetime = tvPremiumLifetime;
        this.tvToDate = tvToDate;
    }
}
