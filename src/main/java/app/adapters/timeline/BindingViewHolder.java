/*
 * RecyclerView holder that only wraps a row view; its HintBinding is assigned by the caller after
 * construction.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindings.HintBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public HintBinding binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }
}
