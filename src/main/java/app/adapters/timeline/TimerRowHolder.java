/*
 * Holds a timer row of a MixedRowAdapter. A row tap always goes through ProjectRowClickListener
 * kind 0, while the checkbox change and the chip tap (kind 1) are wired only if the adapter was
 * expanded when this holder was created. A holder built while collapsed keeps no checkbox or chip
 * listener even after the adapter expands.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import actionbar.ActionBarBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;
import app.ui.navigation.SelectionCallback;

public final class TimerRowHolder extends RecyclerView.ViewHolder {

    public final MixedRowAdapter adapter;
    public final ActionBarBinding binding;

    public TimerRowHolder(MixedRowAdapter adapter, ActionBarBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.rowLayout).setOnClickListener(new ProjectRowClickListener(this, 0));
        if (adapter.expanded) {
            // A tap on the box hands the row's task to adapter.timelineListener.
            ((BoostedCheckBox) binding.primaryView).setOnCheckedChangeListener(checked -> {
                // The checked value passed in is not used; only the item at the current layout
                // position is sent, and only when the listener, the position and the item are all
                // present.
                if (adapter.timelineListener != null && getLayoutPosition() != RecyclerView.NO_POSITION) {
                    Object task = adapter.getItem(getLayoutPosition());
                    if (task != null) ((SelectionCallback) adapter.timelineListener).onItemClick(task);
                }
            });
            ((ChronometerChipView) binding.secondaryView).setOnClickListener(new ProjectRowClickListener(this, 1));
        }
    }
}
