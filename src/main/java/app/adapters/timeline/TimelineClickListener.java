/*
 * Handles taps on a TimelineViewHolder, with the action chosen by the listenerType fixed at
 * construction. Type 0 passes the TimerSnapshot at the holder's binding-adapter position to the
 * adapter's startListener. Every other type calls the holder's submitUpdate.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TimerSnapshot;
import app.ui.navigation.DebouncedClickListener;

public final class TimelineClickListener implements DebouncedClickListener {
    public final int listenerType;
    public final TimelineViewHolder holder;

    public TimelineClickListener(TimelineViewHolder holder, int listenerType) {
        this.listenerType = listenerType;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        switch (listenerType) {
            case 0:
                // getBindingAdapterPosition follows the adapter's latest data rather than the last
                // layout pass. NO_POSITION, a missing listener or a null snapshot each drop the
                // tap.
                if (holder.adapter.startListener != null &&
                        holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    TimerSnapshot timer = holder.adapter.getSnapshot(holder.getBindingAdapterPosition());
                    if (timer != null) {
                        holder.adapter.startListener.onItemClick(timer);
                    }
                }
                break;
            case 1:
                holder.submitUpdate();
                break;
            default:
                holder.submitUpdate();
                break;
        }
    }
}
