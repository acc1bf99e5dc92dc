/*
 * Holds a row of a CalendarReportAdapter whose root, taken from binding.a_3, sends every tap to a
 * CalendarClickListener built with this holder and the kind 16.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.core.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.fragments.calendar.CalendarClickListener;

public final class ColorSwatchHolder extends RecyclerView.ViewHolder {

    public final e0_2 binding;
    public final CalendarReportAdapter adapter;

    public ColorSwatchHolder(CalendarReportAdapter adapter, e0_2 binding) {
        super((RelativeLayout) binding.a_3);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(new CalendarClickListener(this, 16));
    }
}
