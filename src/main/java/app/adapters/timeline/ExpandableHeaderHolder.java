/*
 * Holds the toggle header row of a MixedRowAdapter. A tap flips the adapter's shared expanded
 * flag, swaps the image in binding.b between the up and down arrows, and reports the new state to
 * projectListener as a LoadingCallback. The row refuses swipes.
 */
package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import app.ui.swipe.SwipeAction;

import android.widget.ImageView;

import com.torvania.app.R;
import app.ui.navigation.LoadingCallback;

public final class ExpandableHeaderHolder extends RecyclerView.ViewHolder implements SwipeAction {

    public final w2_2 binding;
    public final MixedRowAdapter adapter;

    public ExpandableHeaderHolder(MixedRowAdapter adapter, w2_2 binding) {
        super((FrameLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;

        ((FrameLayout) binding.d).setOnClickListener(v -> {
            // With no projectListener the tap is ignored entirely, and expanded is not flipped.
            if (adapter.projectListener == null) return;
            // expanded lives on the adapter, so onBindViewHolder reads the same value for the
            // timer rows as for this header.
            adapter.expanded = !adapter.expanded;
            ((ImageView) binding.b).setImageResource(adapter.expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                    : R.drawable.ic_keyboard_arrow_down_black_24dp);
            ((LoadingCallback) adapter.projectListener).onLoadingChanged(adapter.expanded);
        });
    }

    @Override
    public boolean isSwipeable() {
        return false;
    }
}
