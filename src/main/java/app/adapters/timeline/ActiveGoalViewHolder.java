/*
 * Holds one goal row for GoalAdapter, using the binding's root LinearLayout as the item view.
 * GoalClickListener type 0 on the LinearLayout in e sends taps to onEditListener, and type 1 on
 * the RelativeLayout in f sends them to onDeleteListener.
 */
package app.adapters.timeline;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import purchase.BuyInAppBinding;

public final class ActiveGoalViewHolder extends RecyclerView.ViewHolder {
    public final BuyInAppBinding binding;
    public final GoalAdapter adapter;

    public ActiveGoalViewHolder(GoalAdapter adapter, BuyInAppBinding binding) {
        super((LinearLayout) binding.a);
        this.adapter = adapter;
        this.binding = binding;
        ((LinearLayout) binding.e).setOnClickListener(new GoalClickListener(this, 0));
        ((RelativeLayout) binding.f).setOnClickListener(new GoalClickListener(this, 1));
    }
}
