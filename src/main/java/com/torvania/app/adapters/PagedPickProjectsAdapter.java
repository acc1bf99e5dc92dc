/*
 * Shows ProjectListItem rows in a RecyclerView as a header whose arrow follows expanded, a project
 * entry, or a blank placeholder. getItemViewType sorts each row into a ViewType,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the same
 * row. Both holders attach their click listeners once when created and also answer the
 * Actionable.Holder queries. ProjectPickDiffCallback is handed to the superclass to compare old
 * and new rows.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.v.i_2;
import b.w.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;

import d.c.a.c.HeaderPickClickListener;
import d.c.a.c.ProjectPickClickListener;
import d.c.a.e.k.Actionable;
import d.c.a.e.k.ActionableHelper;
import d.c.a.i.h.ProjectListItem;
import d.c.a.i.h.Project2;
import d.c.a.l.Callback;
import d.c.a.l.ProjectSelectionListener;

public class PagedPickProjectsAdapter extends i_2<ProjectListItem, RecyclerView.ViewHolder> {

    /**
     * Chooses the header arrow at bind time: true gives the up arrow, false the down arrow; a
     * change shows only on headers bound afterwards.
     */
    public boolean expanded;
    /**
     * Used here only to build the blank view for placeholder rows.
     */
    public Context context;
    public Callback<Project2> pickListener;
    public ProjectSelectionListener itemClickListener;

    public PagedPickProjectsAdapter(Context context) {
        super(new ProjectPickDiffCallback());
        this.context = context;
    }

    /**
     * Returns whatever b gives for the position, so callers must handle a null row the way the
     * adapter itself does.
     */
    public ProjectListItem itemAt(int position) {
        return b(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null row and a row with neither header nor project both map to EMPTY; a row carrying
        // both a header and a project is a HEADER, because the header is checked first.
        ProjectListItem project = b(position);
        if (project == null) return ViewType.EMPTY;
        if (project.header != null) return ViewType.HEADER;
        else if (project.project != null) return ViewType.PROJECT;
        return ViewType.EMPTY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectListItem item = b(position);
        if (item != null) {
            // Branches on the holder's view type rather than re-inspecting the row, so EMPTY
            // placeholders fall through and get nothing bound.
            switch (holder.getItemViewType()) {
                case ViewType.HEADER:
                    HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
                    int resource = this.expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp;
                    headerHolder.ivHeaderIcon.setImageResource(resource);
                    break;
                case ViewType.PROJECT:
                    ProjectViewHolder projectHolder = (ProjectViewHolder)holder;
                    Project project = item.project;
                    projectHolder.tvProjectName.setText(project.getName());
                    projectHolder.ivProjectColor.setColorFilter(project.getColor());
                    // Kept on the holder so tint() can return the project's color; it is 0 until
                    // the holder is first bound.
                    projectHolder.color = project.getColor();
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewType.HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_projects_header, parent, false);
                return new HeaderViewHolder(headerView);
            case ViewType.PROJECT:
                View projectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pick_project, parent, false);
                return new ProjectViewHolder(projectView);
            // Covers EMPTY and any other value: the placeholder is a bare View created from the
            // adapter's context, not inflated from the parent.
            default:
                return new PlaceholderViewHolder(new View(context));
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder implements Actionable.Holder {
        @BindView(R.id.vg_project)
        public ViewGroup vgProject;
        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;
        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;
        public int color;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Each holder gets one listener built around it in the constructor, reused for every
            // row the holder is later bound to.
            vgProject.setOnClickListener(new ProjectPickClickListener(this));
        }

        @Override
        public int title() {
            // Every project row reports the same string resource as its title, whichever project
            // it shows.
            return R.string.tasks;
        }

        @Override
        public int summary() {
            return ActionableHelper.summaryOf(this);
        }

        @Override
        public boolean selectable() {
            return ActionableHelper.selectableOf(this);
        }

        @Override
        public int tint() {
            return this.color;
        }

        @DrawableRes
        @Override
        public int getIcon() {
            return R.drawable.card_checkbox_white;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements Actionable.Holder {
        @BindView(R.id.iv_header_icon)
        public ImageView ivHeaderIcon;
        @BindView(R.id.rl_header)
        public ViewGroup vgHeader;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgHeader.setOnClickListener(new HeaderPickClickListener(this));
        }

        @Override
        public int title() {
            return ActionableHelper.titleOf(this);
        }

        @Override
        public int summary() {
            return ActionableHelper.summaryOf(this);
        }

        @Override
        public boolean selectable() {
            return false;
        }

        @Override
        public int tint() {
            return ActionableHelper.tintOf(this);
        }

        @DrawableRes
        @Override
        public int getIcon() {
            return ActionableHelper.iconOf(this);
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Handed to the superclass in the constructor; a compares whole rows with
     * ProjectListItem.equals, while b matches rows by identity alone.
     */
    public static class ProjectPickDiffCallback extends q.e_2 {

        @Override
        public boolean a(Object oldItem, Object newItem) {
            return ((ProjectListItem) oldItem).equals(((ProjectListItem) newItem));
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            ProjectListItem oldRow = (ProjectListItem) oldItem;
            ProjectListItem newRow = (ProjectListItem) newItem;
            // Two project rows match when their ids are equal by equals; otherwise the rows match
            // only if both are headers with ids equal by ==. A project row against a header row,
            // or two rows with neither field set, gives false.
            if (oldRow.project != null && newRow.project != null &&
                    oldRow.project.getId().equals(newRow.project.getId())) {
                return true;
            } else {
                return oldRow.header != null && newRow.header != null &&
                        oldRow.header.id == newRow.header.id;
            }
        }
    }

    // Row kinds returned by getItemViewType
    private interface ViewType {
        /**
         * Shared between getItemViewType and onCreateViewHolder; any value other than these also
         * gets a placeholder.
         */
        int EMPTY = 0;
        int HEADER = 1;
        int PROJECT = 2;
    }
}
