/*
 * Debounced click handler tied to one ActiveTimerViewHolder. On each single click it looks up the
 * holder's current item from its TimelineAdapter and passes that ActivityNote to one of two
 * listeners, chosen by the type given at construction. The click is ignored when the chosen
 * listener is unset, when the holder has no layout position, or when the item is null.
 */
package app.adapters.timeline;

import android.view.View;

import app.ui.navigation.DebouncedClickListener;
import app.model.ActivityNote;

public final class ItemClickListener implements DebouncedClickListener {

    // 0 notifies the timeline listener, any other value the stop listener
    public final int type;
    public final ActiveTimerViewHolder holder;

    public ItemClickListener(ActiveTimerViewHolder activeTimerViewHolder, int type) {
        this.type = type;
        this.holder = activeTimerViewHolder;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (this.type) {
            case 0: {
                final ActiveTimerViewHolder l_ActiveTimerViewHolder = this.holder;
                final TimelineAdapter l_TimelineAdapter = l_ActiveTimerViewHolder.adapter;
                // The position is read at click time, not captured at bind time, so the note
                // delivered matches the row as it is laid out now.
                if (l_TimelineAdapter.timelineListener != null && l_ActiveTimerViewHolder.getLayoutPosition() != -1) {
                    final ActivityNote lNote = (ActivityNote) l_TimelineAdapter.getItem(l_ActiveTimerViewHolder.getLayoutPosition());
                    if (lNote != null) {
                        l_TimelineAdapter.timelineListener.onItemClicked(lNote);
                    }
                }
                return;
            }
            default: {
                final ActiveTimerViewHolder lVHolder = this.holder;
                final TimelineAdapter l_TimelineAdapter = lVHolder.adapter;
                if (l_TimelineAdapter.onStopListener != null && lVHolder.getLayoutPosition() != -1) {
                    // Same lookup as the case above; the only difference is which of the adapter's
                    // listeners receives the note.
                    final ActivityNote lNote = (ActivityNote) l_TimelineAdapter.getItem(lVHolder.getLayoutPosition());
                    if (lNote != null) {
                        l_TimelineAdapter.onStopListener.onItemClicked(lNote);
                    }
                }
                return;
            }
        }
    }
}
