/*
 * Shows a paged list of TaskItem rows, each with a name, a completion checkbox and a chronometer
 * chip. Null items from the paged list get an empty row; every other item gets a task row, which
 * onBindViewHolder fills from the item's fields. Click and check handling is attached once per
 * holder in TaskViewHolder's constructor.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.os.SystemClock;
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
import com.torvania.app.components.views.ChronometerChip;

import core.common.app.adapters.EmptyViewHolder;
import core.common.app.adapters.TaskCheckListener;
import core.common.app.adapters.TaskChronometerClickListener;
import core.common.app.adapters.TaskClickListener;
import core.common.app.data.model.TaskItem;
import core.common.app.callbacks.Callback;

public class PagedTasksAdapter extends PagedListAdapter<TaskItem, RecyclerView.ViewHolder> {

    private static final int TASK_VIEW_TYPE = 1;
    private static final int EMPTY_VIEW_TYPE = 0;

    public final Context context;

    public PagedTasksAdapter(Context context) {
        super(new TaskItemDiffCallback());
        this.context = context;
    }

    public Callback<TaskItem> onTaskCheck;
    public Callback<TaskItem> onTaskClick;
    public TaskActionListener taskActionListener;

    /**
     * Whether the item is loaded alone decides the type: any non-null TaskItem is a task row.
     */
    @Override
    public int getItemViewType(int position) {
        TaskItem item = getItem(position);

        if (null == item) {
            return EMPTY_VIEW_TYPE;
        } else {
            return TASK_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TASK_VIEW_TYPE:
                return new TaskViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_task_item, parent, false));
            case EMPTY_VIEW_TYPE:
                return new EmptyViewHolder(context);
            // getItemViewType only returns 0 or 1, so any other view type is rejected here.
            default:
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskItem taskItem = getItem(position);

        // A null item leaves the row as created; a non-null one is always in a TaskViewHolder,
        // since getItemViewType gave it TASK_VIEW_TYPE.
        if (null != taskItem) {
            TaskViewHolder viewHolder = (TaskViewHolder) holder;

            viewHolder.tvTaskName.setText(taskItem.name);
            viewHolder.tcbCheckBox.setChecked(taskItem.completed);
            // Base is now minus the item's chronometer duration: with 45,000 ms recorded at
            // elapsedRealtime 500,000 ms, the base is 455,000 ms and now minus base is the 45,000
            // ms duration.
            viewHolder.chcChronometer.setBase(
                    SystemClock.elapsedRealtime() - taskItem.chronometer.getDuration().getMillis());
        }
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vg_task)
        public ViewGroup vgTask;

        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;

        @BindView(R.id.chc_chronometer)
        public ChronometerChip chcChronometer;

        @BindView(R.id.bcb_task_checkbox)
        public BoostedCheckBox tcbCheckBox;

        public TaskViewHolder(View rowRootView) {
            super(rowRootView);

            // Views must be bound before the listeners below are attached, or vgTask, tcbCheckBox
            // and chcChronometer would still be null.
            ButterKnife.bind(this, rowRootView);
            vgTask.setOnClickListener(new TaskClickListener(this));
            tcbCheckBox.setOnCheckedChangeListener(new TaskCheckListener(this));

            chcChronometer.setOnClickListener(new TaskChronometerClickListener(this));

        }

    }

    public interface TaskActionListener {
    }

    public static class TaskItemDiffCallback extends DiffUtil.ItemCallback<TaskItem> {

        @Override
        public boolean areContentsTheSame(@NonNull TaskItem oldItem, @NonNull TaskItem newItem) {
            // Content is unchanged only when TaskItem.equals says so.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull TaskItem oldItem, @NonNull TaskItem newItem) {
            // Task rows match by id; oldItem.id must be non-null or this call throws.
            return oldItem.id.equals(newItem.id);
        }
    }

}
