package app.adapters.timeline;

import android.view.View;

import app.model.TimerSnapshot;

import com.torvania.app.fragments.timeline.TimelineToProjectOptionsDirections;
import com.torvania.app.fragments.timeline.TimelineToTaskOptionsDirections;
import com.torvania.framework.navigation.fragment.NavFragment;

/**
 * Long-press handler for a timeline row. It opens an options screen chosen by what the row's
 * snapshot holds.
 */
public final class TimelineLongClickListener implements View.OnLongClickListener {
    public final TimelineViewHolder holder;

    public TimelineLongClickListener(TimelineViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        TimelineViewHolder holder = this.holder;
        TimelineAdapter2 adapter = holder.adapter;
        // Leaves the press unconsumed when no stop listener is set or the holder is no longer
        // bound to a position (-1).
        if (!(adapter.stopListener != null && holder.getBindingAdapterPosition() != -1)) {
            return false;
        }

        TimerSnapshot snapshot = adapter.getSnapshot(holder.getBindingAdapterPosition());
        if (snapshot == null) {
            return false;
        }

        NavFragment fragment = adapter.stopListener.fragment;
        // A snapshot with a task opens task options, which read both task and project. A
        // snapshot with only a project opens project options.
        if (snapshot.task != null) {
            fragment.findNavController()
                    .navigate(
                            new TimelineToTaskOptionsDirections(
                                    snapshot.task.getId(),
                                    snapshot.task.getName(),
                                    snapshot.project.getId(),
                                    snapshot.project.getColor(),
                                    snapshot.project.getName(),
                                    snapshot.task.isCompleted()));
        } else if (snapshot.project != null) {
            fragment.findNavController()
                    .navigate(
                            new TimelineToProjectOptionsDirections(
                                    snapshot.project.getColor(),
                                    snapshot.project.getName(),
                                    snapshot.project.getId()));
        }
        // Still returns true when the snapshot has neither a task nor a project, so the press is
        // consumed without navigating.
        return true;
    }
}
