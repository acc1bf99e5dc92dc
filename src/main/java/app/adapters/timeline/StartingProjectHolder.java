/*
 * Holds a startable project row of a MixedRowAdapter. Taps on the row and on the start chip both
 * go through onProject, each to its own adapter listener. As a SwipeAction it supplies the tasks
 * label, the card_checkbox_white drawable and, as its background, the project color that
 * onBindViewHolder stores in color.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import actionbar.ActionBarBinding;
import app.ui.swipe.SwipeAction;
import app.ui.navigation.SelectionCallback;
import app.model.ProjectToggle;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;

public final class StartingProjectHolder extends RecyclerView.ViewHolder implements SwipeAction {

    public final ActionBarBinding binding;
    public final MixedRowAdapter adapter;
    /**
     * Set from the project's color on each bind; 0 until the first bind.
     */
    public int color;

    public StartingProjectHolder(MixedRowAdapter adapter, ActionBarBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        // The row goes to adapter.listener and the start chip to adapter.timelineListener, each
        // with the row's project; rows without one report nothing.
        ((RelativeLayout) binding.rowLayout).setOnClickListener(v -> onProject(adapter.listener));
        ((ButtonChipView) binding.primaryView).setOnClickListener(v -> onProject(adapter.timelineListener));
    }

    private void onProject(Object listener) {
        // Each lambda reads its listener at tap time, so a listener set after construction is
        // still used; with none, or with no layout position, nothing is sent.
        if (listener == null || getLayoutPosition() == RecyclerView.NO_POSITION) return;
        ProjectToggle toggle = (ProjectToggle) adapter.getItem(getLayoutPosition());
        if (toggle != null && toggle.project != null) {
            ((SelectionCallback) listener).onItemClick(toggle.project);
        }
    }

    /**
     * The same swipe label and icon are used for every row.
     */
    @Override
    public int getText() {
        return R.string.tasks;
    }

    @Override
    public int getIcon() {
        return R.drawable.card_checkbox_white;
    }

    @Override
    public int getSwipeBackgroundColor() {
        return color;
    }
}
