/*
 * Holds one not-started goal row and turns a click on its root into SelectionCallback.onItemClick
 * with the GoalEntity at the row's layout position.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.GoalEntity;
import app.ui.navigation.SelectionCallback;

import app.ui.bindings.RowNotStartGoalBinding;

public final class RowViewHolder2 extends RecyclerView.ViewHolder {
    public final RowNotStartGoalBinding binding;
    public final SectionAdapter owner;

    public RowViewHolder2(SectionAdapter owner,
            RowNotStartGoalBinding binding) {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
        View binder = binding.root;
        binder.setOnClickListener(view -> {
            // owner.data is cast to SelectionCallback on every click. Clicks are dropped while the
            // position is -1 (RecyclerView.NO_POSITION) or the item there is null.
            if (((SelectionCallback) owner.data) != null && getLayoutPosition() != -1) {
                GoalEntity entry = (GoalEntity) owner.getItem(getLayoutPosition());
                if (entry != null) ((SelectionCallback) owner.data).onItemClick(entry);
            }
        });
    }
}
