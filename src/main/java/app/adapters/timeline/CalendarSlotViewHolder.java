/*
 * Holds a w2_2-bound row whose click flips the owning adapter's expanded flag, swaps the arrow
 * icon to match, and passes the new state to the adapter's colorListener.
 */
package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import android.widget.ImageView;

import com.torvania.app.R;

public final class CalendarSlotViewHolder extends RecyclerView.ViewHolder {
    public final ProjectListAdapter owner;
    public final w2_2 binding;

    public CalendarSlotViewHolder(ProjectListAdapter owner,
                                  w2_2 binding)
    {
        super((FrameLayout) binding.a);
        this.owner = owner;
        this.binding = binding;

        // Gated on colorListener, which receives the new expand state.
        ((FrameLayout) binding.d).setOnClickListener(v -> {
            if (owner.colorListener == null) return;
            // The flag lives on the adapter, so all holders of one ProjectListAdapter share it. It
            // is flipped before the icon is chosen, so the icon shows the new state.
            owner.expanded = !owner.expanded;
            ((ImageView) binding.b).setImageResource(owner.expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                    : R.drawable.ic_keyboard_arrow_down_black_24dp);
            owner.colorListener.onLoadingChanged(owner.expanded);
        });
    }
}
