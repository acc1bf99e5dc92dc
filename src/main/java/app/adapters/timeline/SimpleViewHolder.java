package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import offers.OfferSelector;

/**
 * Holder without listeners. binding is assigned after construction and stays null until then.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public OfferSelector binding;

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
