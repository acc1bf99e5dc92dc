package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import actionbar.ActionBarBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;
import com.google.firebase.functions.c_2;

public final class TimerRowHolder extends RecyclerView.ViewHolder {

    public final MixedRowAdapter adapter;
    public final ActionBarBinding binding;

    /**
     * The row click is always wired. Checkbox and chip listeners are attached only if
     * adapter.expanded is true when the holder is created; a later change to expanded does not add
     * them.
     */
    public TimerRowHolder(MixedRowAdapter adapter, ActionBarBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.rowLayout).setOnClickListener(new ProjectRowClickListener(this, 0));
        if (adapter.expanded) {
            ((BoostedCheckBox) binding.primaryView).setOnCheckedChangeListener(new c_2(this, 16));
            ((ChronometerChipView) binding.secondaryView).setOnClickListener(new ProjectRowClickListener(this, 1));
        }
    }
}
