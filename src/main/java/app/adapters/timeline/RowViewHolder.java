/*
 * Holds one row of a SectionAdapter and reports taps on the row's root layout. On each tap it
 * looks up the item from the owner at that moment and passes it to the owner's data, cast to
 * SelectionCallback.
 */
package app.adapters.timeline;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.model.GoalEntity;
import app.ui.navigation.SelectionCallback;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final SectionAdapter owner;

    public final e0_2 binding;

    public RowViewHolder(SectionAdapter owner, e0_2 binding) {
        super((ConstraintLayout) binding.a);
        this.owner = owner;
        this.binding = binding;

        ((ConstraintLayout) this.binding.a).setOnClickListener(view -> {
            // -1 means the row has no layout position, so there is no item to look up.
            if (((SelectionCallback) owner.data) != null && getLayoutPosition() != -1) {
                GoalEntity entry = (GoalEntity) owner.getItem(getLayoutPosition());
                if (entry != null) ((SelectionCallback) owner.data).onItemClick(entry);
            }
        });
    }
}
