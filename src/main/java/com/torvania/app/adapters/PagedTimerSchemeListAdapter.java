/*
 * Shows timer schemes as a paged list in which each row gives the scheme's name, the durations of
 * its activity, short break and long break, and a ring chart of those three durations.
 * getItemViewType returns 1 for a present item and 0 for a null one. onCreateViewHolder builds an
 * empty holder or an inflated scheme row for that code, and onBindViewHolder fills the row.
 * ItemDiffCallback, passed to the superclass, matches rows by scheme id and compares their content
 * with equals.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.v.i_2;
import b.w.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import core.base.app.adapters.EmptyViewHolder;
import core.base.app.adapters.SchemeClickListener;
import core.base.app.adapters.SchemeStartListener;
import core.base.app.data.items.TimerSchemeItem;
import core.base.app.utils.helpers.DensityUtils;
import core.base.app.listeners.Callback;
import core.base.app.formatting.DateTimeFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.Duration;

public class PagedTimerSchemeListAdapter extends i_2<TimerSchemeItem, RecyclerView.ViewHolder> {

    public Context context;
    public Callback<TimerSchemeItem> itemCallback;
    public Callback<TimerSchemeItem> startCallback;

    public PagedTimerSchemeListAdapter(Context context) {
        super(new ItemDiffCallback());
        this.context = context;
    }

    public static class ItemDiffCallback extends q.e_2 {
        @Override
        public boolean a(Object oldItem,
                         Object newItem) {
            // Content check: full equality through TimerSchemeItem.equals.
            return ((TimerSchemeItem) oldItem).equals((TimerSchemeItem) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {

            // Identity is the id alone; Objects.equals makes two null ids count as the same row.
            return Objects.equals(((TimerSchemeItem) oldItem).id, ((TimerSchemeItem) newItem).id);
        }
    }

    @Override
    public int getItemViewType(int position) {
        TimerSchemeItem item = b(position);
        // Only two codes exist here: 0 for a null item and 1 for any other.
        return item == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimerSchemeItem item = b(position);

        if (item != null) {
            switch (holder.getItemViewType()) {
                case 0:
                    break;
                case 1:
                    TimerSchemeViewHolder viewHolder = (TimerSchemeViewHolder) holder;
                    viewHolder.tvTimerName.setText(item.timerName);
                    Context context = viewHolder.tvActivity.getContext();

                    // Each duration is shown as text that DateTimeFormatter builds from its length
                    // in milliseconds.
                    String task = DateTimeFormatter.format(item.activity.getMillis(), context);
                    String shortBreak = DateTimeFormatter.format(item.shortBreak.getMillis(), context);
                    // The long break is shown as zero unless DensityUtils.isSet accepts
                    // item.longBreak with item.flag. The chart below repeats the same choice, so
                    // the label and the slice agree.
                    String longBreak = DateTimeFormatter.format(
                            (DensityUtils.isSet(item.longBreak, item.flag) ? item.longBreak : Duration.ZERO).getMillis(), context);

                    viewHolder.tvActivity.setText(task);
                    viewHolder.tvShortBreak.setText(shortBreak);
                    viewHolder.tvLongBreak.setText(longBreak);

                    // pie chart
                    context = viewHolder.pcChart.getContext();
                    // The chart is reset and configured again on every bind because holders are
                    // reused for other schemes. Clearing the data and the highlight first keeps an
                    // earlier scheme's slices from showing.
                    viewHolder.pcChart.highlightValue(null);
                    viewHolder.pcChart.setData(null);
                    viewHolder.pcChart.setNoDataText(null);
                    viewHolder.pcChart.setDescription(null);
                    viewHolder.pcChart.getLegend().setEnabled(false);
                    viewHolder.pcChart.setRotationEnabled(false);
                    viewHolder.pcChart.setHoleColor(b.i.i.a_2.b(context, R.color.transparent));
                    // A hole radius of 70 percent turns the pie into a ring, and a zero
                    // transparent-circle radius leaves no shaded band around the hole.
                    viewHolder.pcChart.setHoleRadius(70f);
                    viewHolder.pcChart.setMinOffset(0);
                    viewHolder.pcChart.setMinOffset(0);
                    viewHolder.pcChart.setTransparentCircleRadius(0f);
                    // The chart is for display only: clicks, focus and tap highlighting are all
                    // turned off.
                    viewHolder.pcChart.setClickable(false);
                    viewHolder.pcChart.setFocusable(false);
                    viewHolder.pcChart.setHighlightPerTapEnabled(false);

                    List<PieEntry> entries = new ArrayList<>();
                    // Durations are summed as BigDecimal so the total is exact. For example,
                    // 1,500,000 ms of activity, 300,000 ms of short break and 900,000 ms of long
                    // break give a total of 2,700,000 ms, and the slices take 5/9, 1/9 and 3/9 of
                    // the ring.
                    BigDecimal taskDuration = BigDecimal.valueOf(item.activity.getMillis());
                    BigDecimal shortBreakDuration = BigDecimal.valueOf(item.shortBreak.getMillis());
                    BigDecimal longBreakDuration = BigDecimal.valueOf(
                            (DensityUtils.isSet(item.longBreak, item.flag) ? item.longBreak : Duration.ZERO).getMillis());

                    BigDecimal total = taskDuration.add(shortBreakDuration).add(longBreakDuration);

                    // Entry order sets slice order and must match the colour list: activity, short
                    // break, long break. A zero long break still adds an entry, with value 0. Each
                    // entry's data object is built from its own duration and the total.
                    entries.add(new PieEntry(taskDuration.floatValue(), new b.i.o.a_2(taskDuration, total)));
                    entries.add(new PieEntry(shortBreakDuration.floatValue(), new b.i.o.a_2(shortBreakDuration, total)));
                    entries.add(new PieEntry(longBreakDuration.floatValue(), new b.i.o.a_2(longBreakDuration, total)));

                    // The data set has no label, and no value text is drawn on the slices.
                    PieDataSet dataSet = new PieDataSet(entries, null);
                    dataSet.setDrawValues(false);
                    dataSet.setHighlightEnabled(true);

                    // Colours pair with entries by index: green for activity, the neutral chip
                    // colour for the short break and red for the long break.
                    List<Integer> colors = new ArrayList<>();
                    colors.add(b.i.i.a_2.b(context, R.color.app_green));
                    colors.add(b.i.i.a_2.b(context, R.color.progress_chip_neutral));
                    colors.add(b.i.i.a_2.b(context, R.color.app_red));
                    dataSet.setColors(colors);

                    PieData data = new PieData();
                    data.addDataSet(dataSet);
                    // The new data is set, then notifyDataSetChanged and invalidate make the chart
                    // recompute and redraw for this bind.
                    viewHolder.pcChart.setData(data);
                    viewHolder.pcChart.notifyDataSetChanged();
                    viewHolder.pcChart.invalidate();
                    viewHolder.pcChart.setVisibility(View.VISIBLE);
                    viewHolder.pcChart.setCenterText(null);

                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new EmptyViewHolder(context);
            case 1:
                return new TimerSchemeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_scheme_item, parent, false));
            default:
                // Codes other than 0 and 1 are rejected, so getItemViewType and this switch must
                // agree.
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    public class TimerSchemeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_timer_item)
        public ViewGroup vgTimerItem;

        @BindView(R.id.pc_chart)
        public PieChart pcChart;

        @BindView(R.id.tv_timer_name)
        public TextView tvTimerName;

        @BindView(R.id.tv_activity)
        public TextView tvActivity;

        @BindView(R.id.tv_short_break)
        public TextView tvShortBreak;

        @BindView(R.id.tv_long_break)
        public TextView tvLongBreak;

        @BindView(R.id.fb_start)
        public FloatingBottomButton fbStart;

        public TimerSchemeViewHolder(View itemView) {
            super(itemView);
            // Views are bound first because the listeners below use vgTimerItem and fbStart.
            ButterKnife.bind(this, itemView);
            vgTimerItem.setOnClickListener(new SchemeClickListener(this));
            fbStart.setOnClickListener(new SchemeStartListener(this));
        }
    }

}
