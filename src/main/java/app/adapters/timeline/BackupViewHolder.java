package app.adapters.timeline;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.fragments.ItemClickListener;

import reports.ProjectsReportBinding;

/**
 * Row holder for one backup entry. Only the date text gets a click listener, with tag 10 selecting
 * the action.
 */
public final class BackupViewHolder extends RecyclerView.ViewHolder {
    public final ProjectsReportBinding binding;
    public final BackupListAdapter adapter;

    public BackupViewHolder(BackupListAdapter adapter,
                            ProjectsReportBinding binding) {
        super((LinearLayout) binding.b);
        this.adapter = adapter;
        this.binding = binding;
        ((TextView) binding.c).setOnClickListener(new ItemClickListener(this, 10));
    }
}
