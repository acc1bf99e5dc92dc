/*
 * Handles debounced taps for a TimerRowHolder, with kind picking the target. Both kinds read the
 * ActivityNote at the holder's layout position from its MixedRowAdapter and pass it to a listener
 * cast to ProjectTasksListListener: kind 0 uses adapter.listener, and any other kind uses
 * adapter.projectListener.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ActivityNote;
import app.ui.navigation.DebouncedClickListener;

import com.torvania.app.fragments.project.ProjectTasksListListener;

public final class ProjectRowClickListener implements DebouncedClickListener {

    /**
     * TimerRowHolder passes 0 for the row and 1 for the chronometer chip; every non-zero value
     * acts like 1.
     */
    public final int kind;
    public final TimerRowHolder holder;

    public ProjectRowClickListener(TimerRowHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        switch (kind) {
            case 0:
                final MixedRowAdapter adapter = holder.adapter;
                // Nothing is sent when the chosen listener is unset, when the holder has no layout
                // position, or when the note at that position is not loaded.
                if ((ProjectTasksListListener) adapter.listener != null
                        && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    ActivityNote taskItem = (ActivityNote) adapter
                            .getItem(holder.getLayoutPosition());
                    if (taskItem != null) {
                        ((ProjectTasksListListener) adapter.listener)
                                .onItemClick(taskItem);
                    }
                }
                break;
            default:
                final MixedRowAdapter adapter2 = holder.adapter;
                // Same checks as kind 0, with projectListener as the target instead.
                if ((ProjectTasksListListener) adapter2.projectListener != null
                        && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    ActivityNote taskItem = (ActivityNote) adapter2
                            .getItem(holder.getLayoutPosition());
                    if (taskItem != null) {
                        ((ProjectTasksListListener) adapter2.projectListener)
                                .onItemClick(taskItem);
                    }
                }
                break;
        }
    }
}
