package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.fragments.calendar.CalendarClickListener;

/**
 * Holder for ProjectListAdapter rows. The click listener on binding.d is set once here with this
 * holder, so it survives rebinding.
 */
public final class CalendarSlotViewHolder extends RecyclerView.ViewHolder {
    public final ProjectListAdapter owner;
    public final w2_2 binding;

    public CalendarSlotViewHolder(ProjectListAdapter owner,
                                  w2_2 binding)
    {
        super((FrameLayout) binding.a);
        this.owner = owner;
        this.binding = binding;

        ((FrameLayout) binding.d).setOnClickListener(
                new CalendarClickListener(this, 10));
    }
}
