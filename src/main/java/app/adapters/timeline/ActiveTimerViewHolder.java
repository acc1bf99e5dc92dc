/*
 * Holds one active-timer row for TimelineAdapter, using the binding's root RelativeLayout as the
 * item view. The three lambdas set in the constructor read the adapter's listener fields only when
 * a tap or check change happens. Listeners assigned after the holder is built therefore still take
 * effect.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import actionbar.ActionBarBinding;
import app.model.ActivityNote;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;

import app.ui.navigation.SelectionCallback;

public final class ActiveTimerViewHolder extends RecyclerView.ViewHolder {
    public final ActionBarBinding binding;
    public final TimelineAdapter adapter;

    public ActiveTimerViewHolder(TimelineAdapter adapter,
                                 ActionBarBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        // The row goes to timelineListener, the box to onEditListener and the chip to
        // onStopListener, each with the row's task; rows without one report nothing.
        ((RelativeLayout) binding.rowLayout).setOnClickListener(v -> onTask(adapter.timelineListener));
        ((BoostedCheckBox) binding.primaryView).setOnCheckedChangeListener(checked -> onTask(adapter.onEditListener));
        ((ChronometerChipView) binding.secondaryView).setOnClickListener(v -> onTask(adapter.onStopListener));
    }

    /**
     * Does nothing when the callback is unset or the holder has no layout position (-1). Otherwise
     * it casts the item at the current layout position to ActivityNote and skips the null that the
     * paged list returns for an unloaded placeholder.
     */
    private void onTask(SelectionCallback listener) {
        if (listener != null && getLayoutPosition() != -1) {
            ActivityNote note = (ActivityNote) adapter.getItem(getLayoutPosition());
            if (note != null) listener.onItemClick(note);
        }
    }
}
