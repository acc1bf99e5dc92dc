package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.fragments.calendar.CalendarClickListener;
import projects.ActionBarBinding;

/**
 * Holder for one selectable project row. Clicks on the container go through CalendarClickListener
 * with this holder, which exposes the adapter and binding.
 */
public final class ProjectItemHolder extends RecyclerView.ViewHolder {

    public final RecordListAdapter adapter;
    public final ActionBarBinding binding;

    public ProjectItemHolder(RecordListAdapter recordListAdapter, ActionBarBinding l_ProjectsReportBinding) {
        // The root must be a RelativeLayout, matching the project row layout's root.
        super((RelativeLayout) l_ProjectsReportBinding.root);
        this.adapter = recordListAdapter;
        this.binding = l_ProjectsReportBinding;
        ((RelativeLayout) l_ProjectsReportBinding.container).setOnClickListener(
              new CalendarClickListener(this, 14));
    }
}
