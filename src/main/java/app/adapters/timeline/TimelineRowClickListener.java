/*
 * Handles debounced taps for a StartingProjectHolder, with kind picking the target. Kind 0 sends
 * the project of the row's ProjectToggle to adapter.listener, and any other kind sends it to
 * adapter.timelineListener, each cast to ProjectsFragmentListener. The item is read from the
 * holder's MixedRowAdapter at the holder's layout position, so a tap on a row with no position is
 * ignored.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ProjectSettings;
import app.model.ProjectToggle;
import app.ui.navigation.DebouncedClickListener;

import com.torvania.app.fragments.timeline.ProjectsFragmentListener;

public final class TimelineRowClickListener implements DebouncedClickListener {

    /**
     * 0 chooses adapter.listener; every other value chooses adapter.timelineListener.
     */
    public final int kind;
    public final StartingProjectHolder holder;

    public TimelineRowClickListener(StartingProjectHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        switch (kind) {
            case 0:
                final MixedRowAdapter adapter = holder.adapter;
                // The listener and position are checked before the lookup, so no item is read when
                // either check fails.
                if ((ProjectsFragmentListener) adapter.listener != null
                        && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    ProjectToggle projectToggle = (ProjectToggle)
                            adapter.getItem(holder.getLayoutPosition());
                    // Both the toggle and its project must be present; an unloaded row, or a
                    // toggle with no project, sends nothing.
                    if (projectToggle != null) {
                        ProjectSettings projectItem = projectToggle.project;
                        if (projectItem != null) {
                            ((ProjectsFragmentListener) adapter.listener)
                                    .onItemClick(projectItem);
                        }
                    }
                }
                break;
            default:
                final MixedRowAdapter adapter2 = holder.adapter;
                // Same checks as kind 0, with timelineListener as the target instead.
                if ((ProjectsFragmentListener) adapter2.timelineListener != null
                        && holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    ProjectToggle projectToggle = (ProjectToggle)
                            adapter2.getItem(holder.getLayoutPosition());
                    if (projectToggle != null) {
                        ProjectSettings projectItem = projectToggle.project;
                        if (projectItem != null) {
                            ((ProjectsFragmentListener) adapter2.timelineListener)
                                    .onItemClick(projectItem);
                        }
                    }
                }
                break;
        }
    }
}
