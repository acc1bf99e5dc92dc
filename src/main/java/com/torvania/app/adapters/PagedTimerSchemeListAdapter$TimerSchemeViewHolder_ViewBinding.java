/*
 * Fills the seven view fields of a timer scheme row holder (container, pie chart, name, three
 * duration labels and start button) by layout id from the inflated row. Each lookup is required
 * and typed, so a missing id or a view of another class fails the bind, with an error naming the
 * field.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.github.mikephil.charting.charts.PieChart;

public class PagedTimerSchemeListAdapter$TimerSchemeViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder's constructor attaches listeners to vgTimerItem and fbStart right after binding,
     * so both must be set here.
     */
    public PagedTimerSchemeListAdapter$TimerSchemeViewHolder_ViewBinding(PagedTimerSchemeListAdapter.TimerSchemeViewHolder timerSchemeViewHolder, View view) {
        timerSchemeViewHolder.vgTimerItem = Utils.findRequiredViewAsType(view, R.id.ll_timer_item, "field 'vgTimerItem'", ViewGroup.class);
        timerSchemeViewHolder.pcChart = Utils.findRequiredViewAsType(view, R.id.pc_chart, "field 'pcChart'", PieChart.class);
        timerSchemeViewHolder.tvTimerName = Utils.findRequiredViewAsType(view, R.id.tv_timer_name, "field 'tvTimerName'", TextView.class);
        timerSchemeViewHolder.tvActivity = Utils.findRequiredViewAsType(view, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        timerSchemeViewHolder.tvShortBreak = Utils.findRequiredViewAsType(view, R.id.tv_short_break, "field 'tvShortBreak'", TextView.class);
        timerSchemeViewHolder.tvLongBreak = Utils.findRequiredViewAsType(view, R.id.tv_long_break, "field 'tvLongBreak'", TextView.class);
        timerSchemeViewHolder.fbStart = Utils.findRequiredViewAsType(view, R.id.fb_start, "field 'fbStart'", FloatingBottomButton.class);
    }

    /**
     * Does nothing; the references stay in the holder.
     */
    public void unbind() {
    }
}
