/*
 * Holds a record row of a RecordListAdapter. Its checkbox is drawn in one color for both states,
 * and a tap on the row hands that row's record to adapter.settingsListener.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import records.BuyInAppBinding;
import app.model.RecordListItem;

import com.torvania.app.components.views.BoostedCheckBox;

public final class CheckboxColorHolder extends RecyclerView.ViewHolder {

    public final BuyInAppBinding binding;
    public final RecordListAdapter adapter;

    public CheckboxColorHolder(RecordListAdapter adapter, BuyInAppBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;

        final BoostedCheckBox check = (BoostedCheckBox) binding.taskState;
        // Giving checked and unchecked states the same color keeps the box's look the same
        // whatever its state.
        check.setCheckedColor(0xffaaaaaa);
        check.setUncheckedColor(0xffaaaaaa);
        ((RelativeLayout) binding.rowLayout).setOnClickListener(v -> {
            // The tap is dropped when no listener is set, when the holder has no layout position
            // (-1), or when the item or its record is null.
            if (adapter.settingsListener != null && getLayoutPosition() != -1) {
                RecordListItem item = (RecordListItem) adapter.getItem(getLayoutPosition());
                if (item != null && item.record != null) {
                    adapter.settingsListener.onItemClick(item.record);
                }
            }
        });
    }
}
