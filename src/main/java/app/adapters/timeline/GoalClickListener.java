/*
 * Routes a tap on a goal row to one of GoalAdapter's two callbacks, chosen by the listenerType
 * fixed at construction. Each path reads its callback at tap time and checks that the holder still
 * has a layout position. It then fetches the goal at that position and passes it on only when it
 * is non-null.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.GoalEntity;
import app.ui.navigation.DebouncedClickListener;

public final class GoalClickListener implements DebouncedClickListener {
    public final int listenerType;
    public final ActiveGoalViewHolder holder;

    public GoalClickListener(ActiveGoalViewHolder holder, int listenerType) {
        this.listenerType = listenerType;
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View view) {
        // 0 goes to onEditListener. Any other value, including the 1 that ActiveGoalViewHolder
        // uses, goes to onDeleteListener. A missing callback, NO_POSITION or a null placeholder
        // item turns the tap into a no-op.
        switch (listenerType) {
            case 0:
                if (holder.adapter.onEditListener != null &&
                        holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    GoalEntity goal =
                            (GoalEntity) holder.adapter.getItem(holder.getLayoutPosition());
                    if (goal != null) {
                        holder.adapter.onEditListener.onItemClick(goal);
                    }
                }
                break;
            default:
                if (holder.adapter.onDeleteListener != null &&
                        holder.getLayoutPosition() != RecyclerView.NO_POSITION) {
                    GoalEntity goal =
                            (GoalEntity) holder.adapter.getItem(holder.getLayoutPosition());
                    if (goal != null) {
                        holder.adapter.onDeleteListener.onItemClick(goal);
                    }
                }
                break;
        }
    }
}
