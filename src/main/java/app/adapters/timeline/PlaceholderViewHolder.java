/*
 * Wraps an item view for RecyclerView; the constructor leaves binding null for a caller to assign
 * later.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.core.app.e0_2;
import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public e0_2 binding;

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
