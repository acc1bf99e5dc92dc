package app.adapters.timeline;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.fragments.ItemClickListener;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    public final SectionAdapter owner;

    public final e0_2 binding;

    /**
     * The binding's root is both the item view and the click target. The listener is attached once
     * per holder, not on each bind.
     */
    public RowViewHolder(SectionAdapter owner, e0_2 binding) {
        super((ConstraintLayout) binding.a_3);
        this.owner = owner;
        this.binding = binding;

        ((ConstraintLayout) this.binding.a_3).setOnClickListener(new ItemClickListener(this, 4));
    }
}
