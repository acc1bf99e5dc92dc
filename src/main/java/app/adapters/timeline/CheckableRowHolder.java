/*
 * Holds a task row of a SectionAdapter and wires a row tap and a checkbox change. Both read the
 * RoundSettings at the holder's current layout position and act only when it has timerSettings.
 * The tap goes to adapter.context as a SelectionCallback, and the check change goes to
 * adapter.data as an ItemCheckListener with the scheme id and the new state.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import tasks.FragmentTasksBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import app.model.RoundSettings;
import app.ui.navigation.SelectionCallback;

public final class CheckableRowHolder extends RecyclerView.ViewHolder {

    public final SectionAdapter adapter;
    public final FragmentTasksBinding binding;

    public CheckableRowHolder(SectionAdapter adapter, FragmentTasksBinding binding) {
        super((RelativeLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        ((RelativeLayout) binding.rowLayout).setOnClickListener(view -> {
            // -1 is RecyclerView.NO_POSITION; with it, or with no listener, no item is read at
            // all.
            if (((SelectionCallback) adapter.context) != null && getLayoutPosition() != -1) {
                RoundSettings round = (RoundSettings) adapter.getItem(getLayoutPosition());
                if (round != null && round.timerSettings != null) ((SelectionCallback) adapter.context).onItemClick(round.timerSettings);
            }
        });
        ((BoostedCheckBox) binding.taskCheckbox).setOnCheckedChangeListener(checked -> {
                    // The position is checked before the listener, so the item is read even when
                    // adapter.data is null and the call is then skipped.
                    RoundSettings round = getLayoutPosition() == -1 ? null : (RoundSettings) adapter.getItem(getLayoutPosition());
                    if (adapter.data != null && round != null && round.timerSettings != null) ((ItemCheckListener) adapter.data).onItemCheckedChanged(round.timerSettings.schemeId, checked);
                });
    }
}
