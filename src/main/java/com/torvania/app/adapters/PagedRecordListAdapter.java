/*
 * Turns a paged list of RecordListItem rows into a RecyclerView of date headers, record rows and a
 * new-record button. getItemViewType maps each item's type to a view type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it, handing record rows to
 * RecordViewHolder.bind. Null items, which a paged list hands out for rows not yet loaded, become
 * empty rows. The flags trackingEnabled and showTaskInfo are read in RecordViewHolder.bind.
 */
package com.torvania.app.adapters;

import android.content.Context;
import app.data.AppUtils;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;

import core.common.app.adapters.EmptyViewHolder;
import core.common.app.adapters.NewRecordClickListener;
import core.common.app.adapters.RecordClickListener;
import core.common.app.data.model.ProjectFilter;
import core.common.app.data.model.RecordListItem;
import core.common.app.callbacks.Callback;
import core.common.app.formatting.DateTimeFormatter;

import org.joda.time.LocalDate;

public class PagedRecordListAdapter extends PagedListAdapter<RecordListItem, RecyclerView.ViewHolder> {

    /**
     * View type ids; getItemViewType and onCreateViewHolder must agree on them, and 0 also serves
     * as the fallback for null or unrecognised items.
     */
    private static final int EMPTY_VIEW_TYPE = 0;
    private static final int NEW_RECORD_VIEW_TYPE = 1;
    private static final int HEADER_VIEW_TYPE = 2;
    private static final int RECORD_VIEW_TYPE = 3;

    public Context context;
    public boolean trackingEnabled;

    public View.OnClickListener itemClickListener;

    public boolean showTaskInfo;

    /**
     * trackingEnabled is unboxed into the primitive field, so passing null throws a
     * NullPointerException.
     */
    public PagedRecordListAdapter(Context context, Boolean trackingEnabled, boolean showTaskInfo) {
        super(new RecordItemDiffCallback());
        this.context = context;
        this.trackingEnabled = trackingEnabled;
        this.showTaskInfo = showTaskInfo;
    }

    public Callback<ProjectFilter> recordSelectedEvent;

    /**
     * Items are matched on their type field; a null item or one whose type is none of RECORD,
     * HEADER or NEW_RECORD gets EMPTY_VIEW_TYPE.
     */
    @Override
    public int getItemViewType(int position) {
        RecordListItem item = getItem(position);
        if (item == null) {
            return EMPTY_VIEW_TYPE;
        } else if (RecordListItem.ItemType.RECORD.equals(item.type)) {
            return RECORD_VIEW_TYPE;
        } else if (RecordListItem.ItemType.HEADER.equals(item.type)) {
            return HEADER_VIEW_TYPE;
        } else if (RecordListItem.ItemType.NEW_RECORD.equals(item.type)) {
            return NEW_RECORD_VIEW_TYPE;
        }

        return EMPTY_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case RECORD_VIEW_TYPE:
                return new RecordViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_record_list_item, parent, false));
            case HEADER_VIEW_TYPE:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_record_list_header, parent, false));
            case NEW_RECORD_VIEW_TYPE:
                return new NewRecordButtonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_record_list_new_record, parent, false));
            default:
                // Any other view type, including EMPTY_VIEW_TYPE, gets an EmptyViewHolder built
                // from the adapter's stored context rather than the parent's.
                return new EmptyViewHolder(context);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordListItem item = getItem(position);
        // A null item means a row not yet loaded, so nothing is bound; new-record and empty rows
        // also match no case below and are left as created.
        if (item == null) {
            return;
        }
        switch (holder.getItemViewType()) {
            case RECORD_VIEW_TYPE:
                Record record = item.record;
                Task task = item.task;
                ((RecordViewHolder) holder).bind(record, task);
                break;
            case HEADER_VIEW_TYPE:
                LocalDate date = item.date;
                ((HeaderViewHolder) holder).tvHeaderTitle.setText(DateTimeFormatter.formatDate(context, date));
                break;
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vg_record)
        public ViewGroup vgRecord;

        @BindView(R.id.tv_start_end_time)
        public TextView tvStartEndTime;

        @BindView(R.id.fcv_duration)
        public FormattedChronometerView fcvDuration;

        @BindView(R.id.tv_tracking)
        public TextView tvTracking;

        @BindView(R.id.vg_task_info)
        public ViewGroup vgTaskInfo;

        @BindView(R.id.cb_task_state)
        public BoostedCheckBox cbTaskState;

        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;

        public RecordViewHolder(View rowRootView) {
            super(rowRootView);
            ButterKnife.bind(this, rowRootView);

            // Both states get the same colour, so the checkbox colour does not change with task
            // completion.
            cbTaskState.setCheckedColor(0xFFAAAAAA);
            cbTaskState.setUncheckedColor(0xFFAAAAAA);

            vgRecord.setOnClickListener(new RecordClickListener(this));
        }

        /**
         * Fills the row in three independent steps: the time text, the duration-or-tracking area
         * and the task area. Each branch sets the visibility of every view it controls, so a
         * recycled row shows or hides them correctly for the new record.
         */
        void bind(Record record, Task task) {
            // A missing start time shows the not_set string whatever the end time is.
            if (record.getStartTime() == null) {
                tvStartEndTime.setText(R.string.not_set);

            } else if (record.getEndTime() != null) {
                tvStartEndTime.setText(DateTimeFormatter.formatTimeRange(
                        record.getStartTime(), record.getEndTime(), showTaskInfo));

            } else {
                // a record without an end time is shown as still open
                String s = DateTimeFormatter.formatStartTime(record.getStartTime(), showTaskInfo)
                        + " -  ...";
                tvStartEndTime.setText(s);
            }

            // A tracking record shows the tracking label instead of a duration, so fcvDuration's
            // base is left as it was.
            if (record.isTracking()) {
                tvTracking.setVisibility(View.VISIBLE);
                fcvDuration.setVisibility(View.GONE);
            } else {
                tvTracking.setVisibility(View.GONE);

                fcvDuration.setVisibility(View.VISIBLE);
                // The base is placed the total duration before now so that now minus base equals
                // that duration: with elapsedRealtime at 1,000,000 ms and a total of 90,000 ms,
                // the base is 910,000 ms.
                fcvDuration.setBase(SystemClock.elapsedRealtime()
                        - record.getTotalDuration().getMillis());
            }

            // Task details appear only when tracking is enabled and the row has a task; otherwise
            // the whole group is hidden and its text and checkbox are not updated.
            if (trackingEnabled && task != null) {
                vgTaskInfo.setVisibility(View.VISIBLE);
                tvTaskName.setText(task.getName());
                cbTaskState.setChecked(task.isCompleted());
            } else {
                vgTaskInfo.setVisibility(View.GONE);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_header_date)
        public TextView tvHeaderTitle;

        public HeaderViewHolder(View rowRootView) {
            super(rowRootView);
            ButterKnife.bind(this, rowRootView);
        }
    }

    public class NewRecordButtonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.btn_new_record)
        public ButtonChipView btnNewRecord;

        public NewRecordButtonViewHolder(View rowRootView) {
            super(rowRootView);
            ButterKnife.bind(this, rowRootView);

            // The button text is set to 15 sp and padded 12 dp left and right and 5 dp top and
            // bottom, each dp value passed through AppUtils.dpToPx with the button's context and
            // cast to int.
            btnNewRecord.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btnNewRecord.getTextView().setPadding(
                    (int) AppUtils.dpToPx(btnNewRecord.getContext(), 12),
                    (int) AppUtils.dpToPx(btnNewRecord.getContext(), 5),
                    (int) AppUtils.dpToPx(btnNewRecord.getContext(), 12),
                    (int) AppUtils.dpToPx(btnNewRecord.getContext(), 5));

            btnNewRecord.setOnClickListener(new NewRecordClickListener(this));
        }
    }

    /**
     * Compares old and new RecordListItem rows when the paged list is replaced.
     */
    public static class RecordItemDiffCallback extends DiffUtil.ItemCallback<RecordListItem> {

        @Override
        public boolean a(RecordListItem oldItem, RecordListItem newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean b(@NonNull RecordListItem oldItem,
                @NonNull RecordListItem newItem) {
            if (RecordListItem.ItemType.NEW_RECORD.equals(oldItem.type)) {
                return RecordListItem.ItemType.NEW_RECORD.equals(newItem.type);
            }

            if (oldItem.date != null) {
                return oldItem.date.equals(newItem.date);
            }
            if (oldItem.record != null && newItem.record != null) {
                return oldItem.record.getId().equals(newItem.record.getId());
            }

            // An old item with neither a date nor a record, or a record compared against a row
            // without one, never matches.
            return false;
        }
    }
}
