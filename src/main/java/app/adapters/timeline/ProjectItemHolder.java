/*
 * Holder for one project row in RecordListAdapter's multi-select mode. A click adds or removes the
 * project's id in the adapter's shared HashSet and shows the change on the row's checkbox. The
 * select-all state is then brought up to date.
 */
package app.adapters.timeline;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import android.widget.CheckBox;

import java.util.HashSet;

import actionbar.ActionBarBinding;
import app.model.ProjectToggle;

public final class ProjectItemHolder extends RecyclerView.ViewHolder {

    public final RecordListAdapter adapter;
    public final ActionBarBinding binding;

    public ProjectItemHolder(RecordListAdapter recordListAdapter, ActionBarBinding l_ProjectsReportBinding) {
        super((RelativeLayout) l_ProjectsReportBinding.rootView);
        this.adapter = recordListAdapter;
        this.binding = l_ProjectsReportBinding;
        ((RelativeLayout) l_ProjectsReportBinding.rowLayout).setOnClickListener(v -> {
            // The click toggles the project id in the shared selection set. A removal clears
            // allSelected and reports FALSE for the select-all checkbox; an addition leaves it to
            // updateSelectAll.
            if (getLayoutPosition() == -1) return;
            // The item is looked up from the layout position at click time; a null item, such as a
            // paged placeholder, or one without a project is ignored.
            ProjectToggle toggle = (ProjectToggle) adapter.getItem(getLayoutPosition());
            HashSet state = (HashSet) adapter.state;
            if (toggle == null || toggle.project == null) return;
            if (state.contains(toggle.project.getId())) {
                state.remove(toggle.project.getId());
                ((CheckBox) binding.primaryView).setChecked(false);
                // Clearing allSelected is required because onBindViewHolder treats it as checking
                // every row; if it stayed true, the next rebind would add the removed id back.
                adapter.allSelected = false;
                adapter.settingsListener.onItemClick(Boolean.FALSE);
            } else {
                state.add(toggle.project.getId());
                ((CheckBox) binding.primaryView).setChecked(true);
                adapter.updateSelectAll();
            }
        });
    }
}
