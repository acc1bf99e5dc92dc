/*
 * Shows TaskItem rows in a RecyclerView, each with a name and a checkbox. getItemViewType marks
 * null rows EMPTY and all others TASK, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder copies the name and checked state into it. Each TaskViewHolder wires its tap
 * and check-change listeners once, when it is created.
 */
package com.torvania.app.adapters;

import android.content.Context;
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

import d.c.a.c.EmptyViewHolder;
import d.c.a.c.TaskPickCheckedListener;
import d.c.a.c.TaskPickClickListener;
import d.c.a.i.h.TaskItem;
import d.c.a.l.Callback;

public class PagedPickTaskAdapter extends i_2<TaskItem, RecyclerView.ViewHolder> {

    public final Context context;
    public TaskPickListener listener;
    public Callback<TaskItem> taskListener;

    public PagedPickTaskAdapter(Context context) {
        super(new TaskPickDiffCallback());
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A row that b returns as null becomes EMPTY; every non-null row is a TASK, with no
        // further checks.
        TaskItem taskItem = b(position);
        if (taskItem == null) return ViewType.EMPTY;
        return ViewType.TASK;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaskItem task = b(position);

        if (task != null) {
            // The cast relies on getItemViewType having marked this same non-null row as TASK,
            // which yields a TaskViewHolder.
            TaskViewHolder taskHolder = (TaskViewHolder) holder;
            taskHolder.tvTaskName.setText(task.name);
            // Set on every bind, so a recycled holder shows this row's state rather than the last
            // one's.
            taskHolder.tcbCheckBox.setChecked(task.checked);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewType.TASK:
                View taskView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_task_item, parent, false);
                return new TaskViewHolder(taskView);
            case ViewType.EMPTY:
                return new EmptyViewHolder(context);
            default:
                // Only 0 and 1 come from getItemViewType, so any other value is rejected.
                throw new IllegalStateException("Unknown view type " + viewType);
        }
    }

    public interface TaskPickListener {

    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vg_task)
        public ViewGroup vgTask;
        @BindView(R.id.tv_task_name)
        public TextView tvTaskName;
        @BindView(R.id.bcb_task_checkbox)
        public BoostedCheckBox tcbCheckBox;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            vgTask.setOnClickListener(new TaskPickClickListener(this));
            tcbCheckBox.setOnCheckedChangeListener(new TaskPickCheckedListener(this));
        }
    }

    /**
     * Passed to the superclass in the constructor; a compares rows with TaskItem.equals, and b
     * matches rows on id equality alone.
     */
    public static class TaskPickDiffCallback extends q.e_2 {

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
