/*
 * Holds one date row of BackupListAdapter and reports a tap on its date text to the adapter's
 * listener, passing the DatedItem at the row's layout position.
 */
package app.adapters.timeline;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sort.DatedItem;
import app.ui.navigation.DebouncedClickListener;

import reports.ProjectsReportBinding;

public final class BackupViewHolder extends RecyclerView.ViewHolder {
    public final ProjectsReportBinding binding;
    public final BackupListAdapter adapter;

    public BackupViewHolder(BackupListAdapter adapter,
                            ProjectsReportBinding binding) {
        super((LinearLayout) binding.primaryView);
        this.adapter = adapter;
        this.binding = binding;
        ((TextView) binding.secondaryView).setOnClickListener((DebouncedClickListener) v -> {
            // The tap is dropped while showTime is false, when no listener is set, or when the
            // holder has no layout position (-1).
            if (adapter.showTime && adapter.listener != null && getLayoutPosition() != -1) {
                adapter.listener.onItemClick((DatedItem) adapter.items.get(getLayoutPosition()));
            }
        });
    }
}
