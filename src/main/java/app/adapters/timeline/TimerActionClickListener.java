/*
 * Routes a click on one part of a timer card by the action code fixed at construction. Code 0
 * sends the card's base entry to the adapter's deleteListener. Codes 1 to 4 map to START, RESUME,
 * PAUSE and SKIP, and every other value maps to END, all through holder.handleTimerAction.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.TimerAction;
import app.model.TimerSnapshot;

public final class TimerActionClickListener implements View.OnClickListener {
    public final int action;
    public final TimerViewHolder holder;

    /**
     * @param action 0 - card,
     *               1 - start,
     *               2 - resume,
     *               3 - pause,
     *               4 - skip,
     *               default - end
     */
    public TimerActionClickListener(TimerViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Nothing happens without a listener or while the holder has no adapter position,
                // as after its item is removed.
                if (holder.adapter.deleteListener != null
                        && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    TimerSnapshot snapshot = holder.adapter.getSnapshot(holder.getBindingAdapterPosition());
                    // Only the snapshot is null-checked; its base is passed on as it is.
                    if (snapshot != null) holder.adapter.deleteListener.onItemClick(snapshot.base);
                }
                break;
            case 1:
                holder.handleTimerAction(TimerAction.START);
                break;
            case 2:
                holder.handleTimerAction(TimerAction.RESUME);
                break;
            case 3:
                holder.handleTimerAction(TimerAction.PAUSE);
                break;
            case 4:
                holder.handleTimerAction(TimerAction.SKIP);
                break;
            default:
                holder.handleTimerAction(TimerAction.END);
                break;
        }
    }
}
