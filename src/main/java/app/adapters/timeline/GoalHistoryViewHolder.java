/*
 * Holds one goal history row; GoalHistoryAdapter sets binding right after construction and reads
 * it on every bind.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.appcompat.widget.y3_2;
import androidx.recyclerview.widget.RecyclerView;

public final class GoalHistoryViewHolder extends RecyclerView.ViewHolder {
    public y3_2 binding;

    public GoalHistoryViewHolder(View viewRoot) {
        super(viewRoot);
    }
}
