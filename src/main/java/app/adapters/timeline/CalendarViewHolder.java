package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import android.widget.ImageView;

import com.torvania.app.R;

import app.ui.swipe.SwipeAction;

/**
 * This row opts out of swiping: isSwipeable always returns false.
 */
public final class CalendarViewHolder extends RecyclerView.ViewHolder implements SwipeAction {
    public final w2_2 binding;
    public final ProjectPickAdapter adapter;

    public CalendarViewHolder(ProjectPickAdapter adapter, w2_2 binding) {
        super((FrameLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
        // With no expand listener the click does nothing at all; the flag is flipped first, so the
        // arrow and the callback both see the new state.
        ((FrameLayout) binding.d).setOnClickListener(v -> {
            if (adapter.expandListener != null) {
                adapter.expanded = !adapter.expanded;
                ((ImageView) binding.b).setImageResource(adapter.expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                        : R.drawable.ic_keyboard_arrow_down_black_24dp);
                adapter.expandListener.onLoadingChanged(adapter.expanded);
            }
        });
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }
}
