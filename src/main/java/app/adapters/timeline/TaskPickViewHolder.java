/*
 * Holds a task row and reports its clicks and checkbox changes for the ActivityNote at the
 * holder's position. A row click goes to owner.context, cast to SelectionCallback. A check change
 * goes to owner.data with the note's id when owner.data is an ItemCheckListener.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.components.views.BoostedCheckBox;
import app.model.ActivityNote;
import app.ui.navigation.SelectionCallback;

public final class TaskPickViewHolder extends RecyclerView.ViewHolder {
    public final SectionAdapter owner;
    public final w2_2 binding;

    public TaskPickViewHolder(SectionAdapter owner, w2_2 binding) {
        super((RelativeLayout) binding.a);
        this.owner = owner;
        this.binding = binding;

        ((RelativeLayout) binding.d).setOnClickListener(view -> {
            // -1 is RecyclerView.NO_POSITION, which is seen while a row is being removed or laid
            // out; reading the item then would pass an invalid index to getItem.
            if (((SelectionCallback) owner.context) != null && getLayoutPosition() != -1) {
                ActivityNote note = (ActivityNote) owner.getItem(getLayoutPosition());
                if (note != null) ((SelectionCallback) owner.context).onItemClick(note);
            }
        });
        ((BoostedCheckBox) binding.b).setOnCheckedChangeListener(
                checked -> {
                    ActivityNote note = getLayoutPosition() == -1 ? null : (ActivityNote) owner.getItem(getLayoutPosition());
                    // The instanceof test skips the report when data is null or does not implement
                    // the listener.
                    if (owner.data instanceof ItemCheckListener && note != null) ((ItemCheckListener) owner.data).onItemCheckedChanged(note.id, checked);
                });
    }
}
