package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.fragments.calendar.CalendarClickListener;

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
        ((FrameLayout) binding.d).setOnClickListener(new CalendarClickListener(
                this, 9));
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }
}
