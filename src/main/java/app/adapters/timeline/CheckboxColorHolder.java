package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import inapp.BuyInAppBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.fragments.ItemClickListener;

public final class CheckboxColorHolder extends RecyclerView.ViewHolder {

    public final BuyInAppBinding binding;
    public final RecordListAdapter adapter;

    public CheckboxColorHolder(RecordListAdapter adapter, BuyInAppBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;

        // Checked and unchecked colors are set to the same value, so the box color does not change
        // with state.
        final BoostedCheckBox check = (BoostedCheckBox) binding.primaryView;
        check.setCheckedColor(0xffaaaaaa);
        check.setUncheckedColor(0xffaaaaaa);
        ((RelativeLayout) binding.rowLayout).setOnClickListener(new ItemClickListener(this, 8));
    }
}
