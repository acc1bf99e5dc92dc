/*
 * Decides, for DiffUtil, whether two TimerSnapshot rows stand for the same entry and whether that
 * entry's content changed. areItemsTheSame matches rows by task id, else by project id, else by
 * status. areContentsTheSame relies on equals and, for status type 1, also compares the status
 * text rendered with the stored context.
 */
package app.adapters.timeline;

import android.content.Context;

import androidx.recyclerview.widget.DiffUtil;

import app.model.TimerSnapshot;

public final class EntryDiffCallback extends DiffUtil.ItemCallback<TimerSnapshot> {
    /**
     * Used only to render status text in areContentsTheSame, so two type 1 snapshots are compared
     * by what the row would display.
     */
    public final Context context;

    public EntryDiffCallback(Context context) {
        this.context = context;
    }

    @Override
    public boolean areContentsTheSame(TimerSnapshot firstItem, TimerSnapshot secondItem) {
        TimerSnapshot first = (TimerSnapshot) firstItem;
        TimerSnapshot second = (TimerSnapshot) secondItem;
        boolean itemsTheSame = first.equals(second);
        if (first.status != null && second.status != null
                && first.status.type == 1 && itemsTheSame) {
            // equal snapshots of status type 1 must also show the same status text
            return first.status.getStatusText(context).equals(second.status.getStatusText(context));
        }
        return itemsTheSame;
    }

    @Override
    public boolean areItemsTheSame(TimerSnapshot firstItem, TimerSnapshot secondItem) {
        TimerSnapshot first = (TimerSnapshot) firstItem;
        TimerSnapshot second = (TimerSnapshot) secondItem;
        // Identity is checked in a fixed order: task id, then project id, then status. A snapshot
        // with none of the three never matches anything.
        if (first.task != null) {
            if (second.task == null) {
                return false;
            }
            return first.task.getId().equals(second.task.getId());
        } else if (first.project != null) {
            if (second.project == null) {
                return false;
            }
            return first.project.getId().equals(second.project.getId());
        } else if (first.status != null) {
            if (second.status == null) {
                return false;
            }
            // Statuses match only when their types are equal. Types 2 and 3 then match whatever
            // their dates. Any other type also needs equal dates, so two type 1 statuses with
            // different dates are different items.
            if (first.status.type == second.status.type) {
                return first.status.type == 2 || first.status.type == 3
                        || first.status.date.equals(second.status.date);
            }
        }
        // Also reached when both snapshots carry a status but the two types differ.
        return false;
    }
}
