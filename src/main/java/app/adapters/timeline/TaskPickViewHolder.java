package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.fragments.ItemClickListener;

/**
 * Row holder for SectionAdapter. Listeners for the row click on binding.d and the checkbox are set
 * once here with this holder, not on each bind.
 */
public final class TaskPickViewHolder extends RecyclerView.ViewHolder {
    public final SectionAdapter owner;
    public final w2_2 binding;

    public TaskPickViewHolder(SectionAdapter owner, w2_2 binding) {
        super((RelativeLayout) binding.a);
        this.owner = owner;
        this.binding = binding;

        ((RelativeLayout) binding.d).setOnClickListener(new ItemClickListener
                (this, 7));
        ((BoostedCheckBox) binding.b).setOnCheckedChangeListener(
                new com.google.firebase.functions.c_2(this, 15));
    }
}
