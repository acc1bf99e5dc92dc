/*
 * Shows the timer history as a paged list with three kinds of row: section headers, time records
 * and empty rows. getItemViewType maps each item to a code (0 empty, 1 header, 2 record),
 * onCreateViewHolder builds the holder for that code, and onBindViewHolder fills it from the same
 * item. ItemDiffCallback, handed to the superclass, treats headers with equal types, or records
 * with equal id and task, as the same row, and compares whole items with equals for their content.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.v.i_2;
import b.w.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.FormattedChronometerView;

import core.base.app.adapters.EmptyViewHolder;
import core.base.app.adapters.RecordCheckListener;
import core.base.app.adapters.RecordClickListener;
import core.base.app.data.items.TimerHistoryItem;
import core.base.app.listeners.Callback;

import java.util.Objects;

public class PagedTimerHistoryListAdapter extends i_2<TimerHistoryItem, RecyclerView.ViewHolder> {

    public Context context;
    public Callback<TimerHistoryItem.Record> recordCallback;
    public OnCheckListener checkListener;

    public PagedTimerHistoryListAdapter(Context context) {
        super(new ItemDiffCallback());
        this.context = context;
    }

    public static class ItemDiffCallback extends q.e_2 {

        @Override
        public boolean a(Object oldItem,
                         Object newItem) {
            // Content check: full equality through TimerHistoryItem.equals.
            return ((TimerHistoryItem) oldItem).equals((TimerHistoryItem) newItem);
        }

        @Override
        public boolean b(Object oldObject, Object newObject) {
            TimerHistoryItem oldItem = (TimerHistoryItem) oldObject;
            TimerHistoryItem newItem = (TimerHistoryItem) newObject;
            // Items whose type values are both set and equal count as the same row, whatever else
            // they hold.
            if (oldItem.type != null && newItem.type != null && Objects.equals(oldItem.type, newItem.type)) {
                return true;
            }
            // Otherwise both must carry records with the same id and task, so a record whose task
            // changes is treated as a new row, not an update. Two items with neither a type nor a
            // record never match.
            return oldItem.record != null && newItem.record != null &&
                    Objects.equals(oldItem.record.id, newItem.record.id) &&
                    Objects.equals(oldItem.record.task, newItem.record.task);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type is checked before record, so an item with both set is shown as a header. A null
        // item, or one with neither, gets the empty code 0.
        TimerHistoryItem item = b(position);
        if (item == null) {
            return 0;
        } else if (item.type != null) {
            return 1;
        } else if (item.record != null) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimerHistoryItem item = b(position);

        if (item != null) {
            // Dispatches on the holder's type, not the item's. Code 0 binds nothing.
            switch (holder.getItemViewType()) {
                case 1:
                    ((HeaderViewHolder) holder).tvTitle.setText(TimerHistoryItem.Type.TRACKING.equals(item.type) ?
                            R.string.tracking : R.string.worked);
                    break;
                case 2:
                    RecordViewHolder viewHolder = (RecordViewHolder) holder;
                    TimerHistoryItem.Record record = item.record;
                    viewHolder.tvProjectName.setText(record.projectName);

                    // A null colour falls back to 0.
                    viewHolder.ivProjectColor.setColorFilter(record.color != null ? record.color : 0);
                    // Each branch sets both the chronometer and the arrow, so a reused holder
                    // never keeps the visibility of a record it showed before.
                    if (record.tracking) {
                        viewHolder.chronometer.setVisibility(View.GONE);
                        viewHolder.ivSelectActivity.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.chronometer.setVisibility(View.VISIBLE);
                        viewHolder.ivSelectActivity.setVisibility(View.GONE);
                        // Placing the base elapsed milliseconds before now makes the time counted
                        // from the base equal record.elapsed at bind time. For example, an elapsed
                        // of 90,000 ms puts the base 90 s before SystemClock.elapsedRealtime().
                        viewHolder.chronometer.setBase(SystemClock.elapsedRealtime() - record.elapsed.getMillis());
                    }
                    // Rows without a task hide the whole task section. The task name and checkbox
                    // are updated only when a task exists.
                    if (record.task != null) {
                        viewHolder.tvTaskName.setText(record.taskName);
                        viewHolder.vgTaskSection.setVisibility(View.VISIBLE);
                        viewHolder.cbCheckBox.setChecked(record.checked);
                    } else {
                        viewHolder.vgTaskSection.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Code 0 covers null items and items with neither a type nor a record.
                return new EmptyViewHolder(context);
            case 1:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_history_header, parent, false));
            case 2:
                return new RecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_timer_history_record, parent, false));
            default:
                // Any other code is rejected, so getItemViewType and this switch must stay in
                // step.
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vg_timer_history_record)
        public ViewGroup vgRecord;

        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;

        @BindView(R.id.rl_task_section)
        public ViewGroup vgTaskSection;

        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;

        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;

        @BindView(R.id.tcb_task_checkbox)
        public BoostedCheckBox cbCheckBox;

        @BindView(R.id.fcv_chronometer)
        public FormattedChronometerView chronometer;

        @BindView(R.id.iv_select_activity_arrow)
        public ImageView ivSelectActivity;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before the listeners below are attached, because that code uses
            // vgRecord and cbCheckBox.
            ButterKnife.bind(this, itemView);
            vgRecord.setOnClickListener(new RecordClickListener(this));
            cbCheckBox.setOnCheckedChangeListener(new RecordCheckListener(this));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header_title)
        public TextView tvTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives a record's id and the new checked state of its checkbox.
     */
    public interface OnCheckListener {
        void onCheckedChange(Long recordId, boolean checked);
    }
}
