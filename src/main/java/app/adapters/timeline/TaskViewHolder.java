/*
 * Holds one project row of ProjectPickAdapter and passes that row's project to pickListener when
 * the binding's d view is clicked. As a SwipeAction it supplies a checkbox icon, the tasks label
 * and count as background colour.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.R;
import app.model.ProjectToggle;

import app.ui.swipe.SwipeAction;

public final class TaskViewHolder extends RecyclerView.ViewHolder implements SwipeAction {
    public final w2_2 binding;
    public final ProjectPickAdapter adapter;
    /**
     * Returned unchanged as the swipe background colour. It is 0 until something assigns it.
     */
    public int count;

    public TaskViewHolder(ProjectPickAdapter adapter, w2_2 binding) {
        super((RelativeLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
        RelativeLayout view = (RelativeLayout) binding.d;
        view.setOnClickListener(v -> {
            // Clicks are ignored without a pick listener or a layout position, and for rows whose
            // item or project is null.
            if (adapter.pickListener != null && getLayoutPosition() != -1) {
                ProjectToggle projectToggle = adapter.getItem(getLayoutPosition());
                if (projectToggle != null && projectToggle.project != null) {
                    adapter.pickListener.onItemClick(projectToggle.project);
                }
            }
        });
    }

    @Override
    public int getSwipeBackgroundColor() {
        return count;
    }

    @Override
    public int getIcon() {
        return R.drawable.card_checkbox_white;
    }

    @Override
    public int getText() {
        return R.string.tasks;
    }
}
