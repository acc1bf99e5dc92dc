/*
 * Shows TaskItem rows in a RecyclerView, each with a name, a checkbox and a chronometer chip.
 * getItemViewType marks null rows EMPTY and all others TASK, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder copies the name, checked state and timer into it. The
 * editable flag is read at two points: when a holder is built, to decide whether its checkbox and
 * chip listeners are attached, and on every bind, to toggle clickability and the chip icon.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.v.i_2;
import b.w.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChip;

import d.c.a.c.EmptyViewHolder;
import d.c.a.c.TaskListChronoClickListener;
import d.c.a.c.TaskListCheckedListener;
import d.c.a.c.TaskListClickListener;
import d.c.a.i.h.TaskItem;
import d.c.a.l.Callback;

public class PagedProjectTaskListAdapter extends i_2<TaskItem, RecyclerView.ViewHolder> {

    public final Context context;
    public TaskListListener listener;
    public Callback<TaskItem> taskListener;
    public Callback<TaskItem> clickListener;
    /**
     * Starts true; turning it off before holders exist means their checkbox and chip listeners are
     * never attached, while turning it off later only disables and hides the controls on rebind.
     */
    public boolean editable = true;

    public PagedProjectTaskListAdapter(Context context) {
        super(new TaskListDiffCallback());
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        TaskItem taskItem = b(position);
        if (taskItem == null) return ViewType.EMPTY;
        return ViewType.TASK;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskItem task = b(position);

        if (task != null) {
            TaskViewHolder taskHolder = (TaskViewHolder) holder;
            taskHolder.tvTaskName.setText(task.name);
            taskHolder.bcbCheckBox.setChecked(task.checked);
            // Checked tasks take the checkbox_on color and unchecked ones main_text1, reset on
            // every bind for recycled holders.
            taskHolder.tvTaskName.setTextColor(task.checked ?
                    b.i.i.a_2.b(taskHolder.tvTaskName.getContext(), R.color.checkbox_on) :
                    b.i.i.a_2.b(taskHolder.tvTaskName.getContext(), R.color.main_text1));
            // Clickability and icon visibility are set in both branches, so a recycled holder
            // follows the current flag.
            if (editable) {
                taskHolder.bcbCheckBox.setClickable(true);
                taskHolder.chronometerChip.getIconView().setClickable(true);
                taskHolder.chronometerChip.getIconView().setVisibility(View.VISIBLE);
            } else {
                taskHolder.bcbCheckBox.setClickable(false);
                taskHolder.chronometerChip.getIconView().setClickable(false);
                // GONE removes the icon from the layout entirely rather than only hiding it.
                taskHolder.chronometerChip.getIconView().setVisibility(View.GONE);
            }
            if (task.timer != null) {
                // The base is the current elapsedRealtime minus the timer's start millis; for
                // example, 900000 minus 300000 gives a base of 600000.
                long base = SystemClock.elapsedRealtime() - task.timer.startTime().getMillis();
                taskHolder.chronometerChip.setBase(base);
                if (task.timer.isRunning()) {
                    taskHolder.chronometerChip.fcvDuration.start();
                } else {
                    taskHolder.chronometerChip.fcvDuration.stop();
                }
            } else {
                // With no timer the base is the current elapsedRealtime and fcvDuration is
                // stopped, so a reused holder does not keep counting another task's time.
                taskHolder.chronometerChip.setBase(SystemClock.elapsedRealtime());
                taskHolder.chronometerChip.fcvDuration.stop();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewType.TASK:
                View taskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task_item, parent, false);
                return new TaskViewHolder(taskView);
            case ViewType.EMPTY:
                return new EmptyViewHolder(context);
            default:
                // getItemViewType yields only 0 or 1, so any other value is rejected.
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    public interface TaskListListener {

    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vg_task)
        public ViewGroup vgTask;
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.bcb_task_checkbox)
        public BoostedCheckBox bcbCheckBox;
        @BindView(R.id.chc_chronometer)
        public ChronometerChip chronometerChip;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            vgTask.setOnClickListener(new TaskListClickListener(this));
            // Reads the adapter's flag at construction time only; a holder built while editable
            // was false never gets these two listeners, even if the flag is later set back to
            // true.
            if (editable) {
                bcbCheckBox.setOnCheckedChangeListener(new TaskListCheckedListener(this));
                chronometerChip.setOnClickListener(new TaskListChronoClickListener(this));
            }
        }
    }

    public static class TaskListDiffCallback extends q.e_2 {

        @Override
        public boolean a(Object o, Object t1) {
            return ((TaskItem) o).equals(((TaskItem) t1));
        }

        @Override
        public boolean b(Object o, Object t1) {
            TaskItem oldTask = (TaskItem) o;
            TaskItem newTask = (TaskItem) t1;
            // A null id on the old row throws NullPointerException here.
            return oldTask.id.equals(newTask.id);
        }
    }

    // Row kinds returned by getItemViewType
    private interface ViewType {
        int EMPTY = 0;
        int TASK = 1;
    }
}
