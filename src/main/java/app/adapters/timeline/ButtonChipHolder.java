/*
 * Holds one row whose button chip gets its text styled and a click listener bound in the
 * constructor. The row view is the binding's primaryView cast to FrameLayout, so a binding with
 * another view type there fails with a ClassCastException.
 */
package app.adapters.timeline;

import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AppUtils;
import reports.ProjectsReportBinding;

import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.fragments.calendar.CalendarClickListener;

public final class ButtonChipHolder extends RecyclerView.ViewHolder {

    public final RecordListAdapter adapter;

    public ButtonChipHolder(RecordListAdapter adapter, ProjectsReportBinding binding) {
        super((FrameLayout) binding.primaryView);
        this.adapter = adapter;

        final ButtonChipView buttonChip = (ButtonChipView) binding.buttonChip;
        buttonChip.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Padding is 12dp left and right and 5dp top and bottom, converted with the chip's own
        // context and truncated to whole pixels by the int cast.
        buttonChip.getTextView().setPadding(
                (int) (AppUtils.dpToPx(buttonChip.getContext(), 12)),
                (int) (AppUtils.dpToPx(buttonChip.getContext(), 5)),
                (int) (AppUtils.dpToPx(buttonChip.getContext(), 12)),
                (int) (AppUtils.dpToPx(buttonChip.getContext(), 5)));
        // The click handler gets this holder and the kind 12.
        buttonChip.setOnClickListener(new CalendarClickListener(this, 12));
    }
}
