/*
 * Shows a paged list of ProjectListItem rows, header rows and project rows, with a checkbox per
 * project, and tracks which project ids are selected. The selection lives in selectedProjectIds
 * and the allSelected flag; onBindViewHolder reads them to check each box and writes each bound
 * project's state back into the set. Whenever the list is replaced, onCurrentListChanged
 * recomputes allSelected and reports it through selectAllListener. Header rows show an arrow
 * chosen by headerExpanded.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

import core.common.app.adapters.ArchivedClickListener;
import core.common.app.adapters.ProjectClickListener2;
import core.common.app.data.model.ProjectListItem;
import core.common.app.data.model.Project2;
import core.common.app.callbacks.Callback;
import core.common.app.callbacks.ProjectSelectionListener;

import java.util.HashSet;
import java.util.Set;

public class PagedSelectMultipleProjectsAdapter extends
        PagedListAdapter<ProjectListItem, RecyclerView.ViewHolder> {

    private static final int EMPTY_VIEW_TYPE = 0;
    private static final int HEADER_VIEW_TYPE = 1;
    private static final int PROJECT_VIEW_TYPE = 2;

    public Context context;

    /**
     * When true, every bound project row is shown checked and its id is added to
     * selectedProjectIds, whatever the set held before.
     */
    public boolean allSelected;
    public boolean headerExpanded;

    /**
     * Starts empty; within this class ids only enter or leave it when project rows are bound.
     */
    public Set<Long> selectedProjectIds;

    public ProjectSelectionListener projectClickListener;

    public Callback<Boolean> selectAllListener;

    public PagedSelectMultipleProjectsAdapter(Context context) {
        super(new ProjectItemDiffCallback());
        selectedProjectIds = new HashSet<>();
        this.context = context;
    }

    @Override
    public void onCurrentListChanged(PagedList<ProjectListItem> previousList,
            PagedList<ProjectListItem> currentList) {
        // Runs after each list swap, so selectAllListener is notified once for each new list.
        updateSelectAllState();
    }

    /**
     * Public access to getItem; returns null for a position whose item is not loaded yet.
     */
    public ProjectListItem getItemAt(int position) {
        return getItem(position);
    }

    /**
     * Once allSelected is true this method leaves it true, so only outside code clears it. Only
     * rows carrying a project are counted, so with 3 projects and 3 selected ids allSelected
     * becomes true. A list with no projects leaves it false. selectAllListener must be set
     * before the first list arrives.
     */
    public final void updateSelectAllState() {
        if (!allSelected) { // only recomputed while not everything is selected
            int totalProjectsSize = 0;
            if (getCurrentList() != null) {

                for (ProjectListItem item: getCurrentList()) {
                    if (item != null && item.project != null) {
                        totalProjectsSize++;
                    }
                }
            }
            allSelected = totalProjectsSize > 0
                    && selectedProjectIds.size() == totalProjectsSize;
        }

        // The listener is called on every run, even when allSelected did not change.
        selectAllListener.call(allSelected);
    }

    /**
     * An item with a projectRef is a header even if it also has a project; null items and items
     * with neither become blank rows.
     */
    @Override
    public int getItemViewType(int position) {
        ProjectListItem item = getItem(position);
        if (item == null) {
            return EMPTY_VIEW_TYPE;
        } else if (item.projectRef != null) {
            return HEADER_VIEW_TYPE;
        } else if (item.project != null) {
            return PROJECT_VIEW_TYPE;
        }

        return EMPTY_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROJECT_VIEW_TYPE:
                return new ProjectViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_multiselect_project, parent, false));
            case HEADER_VIEW_TYPE:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_projects_header, parent, false));
            default:
                // Blank rows are a bare View built from the adapter's context, with no layout or
                // content.
                return new BlankViewHolder(new View(context));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectListItem item = getItem(position);

        if (item == null) {
            return;
        }

        switch (holder.getItemViewType()) {
            case PROJECT_VIEW_TYPE: {
                Project2 project = item.project;
                ((ProjectViewHolder) holder).tvProjectName.setText(project.getName());
                ((ProjectViewHolder) holder).ivProjectColor.setColorFilter(
                        project.getColor().intValue());

                // Binding writes back: a row shown checked adds its id and an unchecked one
                // removes it. With allSelected true and projects 4 and 9 bound, both ids end up in
                // the set even if it was empty.
                boolean selected = allSelected || selectedProjectIds.contains(project.getId());
                ((ProjectViewHolder) holder).cbSelectProject.setChecked(selected);

                if (selected) {
                    selectedProjectIds.add(project.getId());
                } else {
                    selectedProjectIds.remove(project.getId());
                }

            }
            break;

            case HEADER_VIEW_TYPE: {
                // The arrow points up while headerExpanded is true and down otherwise; the flag is
                // read only at bind time, so a change shows only after the header row is rebound.
                int iconId = headerExpanded ?
                        R.drawable.ic_keyboard_arrow_up_black_24dp :
                        R.drawable.ic_keyboard_arrow_down_black_24dp;
                ((HeaderViewHolder) holder).ivHeaderIcon.setImageResource(iconId);
            }
            break;
        }

    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.vg_project)
        public ViewGroup vgProject;

        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;

        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;

        @BindView(R.id.cb_select_project)
        public CheckBox cbSelectProject;

        public ProjectViewHolder(View rowRootView) {
            super(rowRootView);
            // Binds against itemView, which super has just set to rowRootView.
            ButterKnife.bind(this, itemView);

            vgProject.setOnClickListener(new ProjectClickListener2(this));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_archived)
        public ViewGroup btnArchived;

        @BindView(R.id.iv_header_icon)
        public ImageView ivHeaderIcon;

        public HeaderViewHolder(View rowRootView) {
            super(rowRootView);
            ButterKnife.bind(this, itemView);

            btnArchived.setOnClickListener(new ArchivedClickListener(this));
        }
    }

    public class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View rowRootView) {
            super(rowRootView);
        }
    }

    public static class ProjectItemDiffCallback extends DiffUtil.ItemCallback<ProjectListItem> {

        @Override
        public boolean areContentsTheSame(@NonNull ProjectListItem oldItem,
                @NonNull ProjectListItem newItem) {
            // Content is the same only when the two items are equal by ProjectListItem.equals.
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areItemsTheSame(@NonNull ProjectListItem oldItem,
                @NonNull ProjectListItem newItem) {
            // Project rows match on equal project ids; failing that, two rows that both have a
            // projectRef match on equal projectRef ids, compared with ==.
            if (oldItem.project != null && newItem.project != null
                    && oldItem.project.getId().equals(newItem.project.getId())) {
                return true;

            } else if (oldItem.projectRef != null && newItem.projectRef != null) {
                return oldItem.projectRef.id == newItem.projectRef.id;
            }

            return false;
        }
    }
}
