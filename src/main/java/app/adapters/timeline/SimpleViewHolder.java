/*
 * Wraps an item view for RecyclerView; the constructor leaves binding null for later assignment.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;



public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public DiscountOfferRowBinding binding;

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
