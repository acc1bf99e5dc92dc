/*
 * Reports debounced taps for a TimerCardHolder, passing the SectionAdapter item at the holder's
 * adapter position, cast to ProjectSummary. Kind 0 sends it to adapter.data and any other kind to
 * adapter.context, each used as a SelectionCallback.
 */
package app.adapters.timeline;

import android.view.View;

import app.model.ProjectSummary;
import app.ui.navigation.DebouncedClickListener;

import app.ui.navigation.SelectionCallback;

public final class TimerRowClickListener implements DebouncedClickListener {

    public final int kind;
    public final TimerCardHolder holder;

    public TimerRowClickListener(TimerCardHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        switch (kind) {
            case 0:
                final SectionAdapter adapter = holder.adapter;
                final SelectionCallback listener = (SelectionCallback) adapter.data;
                // getAdapterPosition is -1 (NO_POSITION) while the row has no position, which the
                // >= 0 check rejects; the item itself is passed on without a null check.
                final int position = holder.getAdapterPosition();
                if (listener != null && position >= 0) {
                    listener.onItemClick(
                            (ProjectSummary)
                                    adapter.getItem(position));
                }
                break;
            default:
                final SectionAdapter adapter2 = holder.adapter;
                // The second kind reads its listener from adapter.context instead of adapter.data,
                // with the same position check.
                final SelectionCallback listener2 = (SelectionCallback) adapter2.context;
                final int position2 = holder.getAdapterPosition();
                if (listener2 != null && position2 >= 0) {
                    listener2.onItemClick(
                            (ProjectSummary)
                                    adapter2.getItem(position2));
                }
                break;
        }
    }
}
