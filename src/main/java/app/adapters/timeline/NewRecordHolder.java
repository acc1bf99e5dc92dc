package app.adapters.timeline;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.fragments.calendar.CalendarClickListener;

/**
 * Holder for the project list's toggle row. It keeps the adapter so the click handler can reach
 * it.
 */
public final class NewRecordHolder extends RecyclerView.ViewHolder {

    public final RecordListAdapter adapter;
    public final w2_2 binding;

    public NewRecordHolder(RecordListAdapter recordListAdapter, w2_2 binding) {
        // binding.a must be a FrameLayout; it becomes the item view.
        super((FrameLayout) binding.a);
        this.adapter = recordListAdapter;
        this.binding = binding;
        ((LinearLayout) binding.c).setOnClickListener(new CalendarClickListener(this, 13));
    }
}
