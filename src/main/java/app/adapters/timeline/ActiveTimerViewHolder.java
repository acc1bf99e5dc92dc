package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ActionBarBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;

/**
 * Row holder for an active timer. Listeners are attached once here and keep this holder, so a
 * recycled row needs no new listeners. The tag picks the action: 0 for the row, 1 for the chip.
 */
public final class ActiveTimerViewHolder extends RecyclerView.ViewHolder {
    public final ActionBarBinding binding;
    public final TimelineAdapter adapter;

    public ActiveTimerViewHolder(TimelineAdapter adapter,
                                 ActionBarBinding binding) {
        super((RelativeLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.e).setOnClickListener(
                new ItemClickListener(this, 0));
        ((BoostedCheckBox) binding.b).setOnCheckedChangeListener(
                new com.google.firebase.functions.c_2(this, 17));
        ((ChronometerChipView) binding.c).setOnClickListener(
                new ItemClickListener(this, 1));
    }
}
