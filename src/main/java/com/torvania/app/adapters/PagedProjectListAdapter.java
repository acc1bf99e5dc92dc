/*
 * Shows ProjectListItem rows in a RecyclerView as a header whose arrow follows expanded, project
 * entries, or blank rows, with an optional highlight on one project. getItemViewType sorts rows,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it, reading expanded
 * for the arrow and selectionMode with selectedId for the highlight. Each holder installs its
 * click listener once when built, and ProjectListDiffCallback is passed to the superclass to
 * compare rows.
 */
package com.torvania.app.adapters;

import android.content.Context;
import app.data.AppUtils;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import b.v.i_2;
import b.w.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

import d.c.a.c.EmptyViewHolder;
import d.c.a.c.HeaderListClickListener;
import d.c.a.c.ProjectListClickListener;
import d.c.a.i.h.ProjectListItem;
import d.c.a.i.h.Project2;
import d.c.a.l.Callback;
import d.c.a.l.ProjectSelectionListener;

public class PagedProjectListAdapter extends i_2<ProjectListItem, RecyclerView.ViewHolder> {

    public ProjectSelectionListener clickListener;
    public Callback<Project2> pickListener;
    public boolean expanded;
    public Context context;
    /**
     * The highlight is drawn only while this is true; it starts false, so no row is marked until
     * it is enabled.
     */
    public boolean selectionMode = false;
    /**
     * Compared with each project's id by equals; null matches no project.
     */
    public Long selectedId;

    public PagedProjectListAdapter(Context context) {
        super(new ProjectListDiffCallback());
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        ProjectListItem project = b(position);
        if (project == null) return ViewType.EMPTY;
        // The header wins when a row has both fields; a null row or one with neither field becomes
        // EMPTY.
        if (project.header != null) return ViewType.HEADER;
        else if (project.project != null) return ViewType.PROJECT;
        return ViewType.EMPTY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProjectListItem item = b(position);
        if (item != null) {
            // Dispatch follows the holder's type, so EMPTY rows are left untouched.
            switch (holder.getItemViewType()) {
                case ViewType.HEADER:
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                    int resource = this.expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp;
                    headerHolder.ivHeaderIcon.setImageResource(resource);
                    break;
                case ViewType.PROJECT:
                    ProjectViewHolder projectHolder = (ProjectViewHolder) holder;
                    Project2 project = item.project;
                    projectHolder.tvProjectName.setText(project.getName());
                    projectHolder.ivProjectColor.setColorFilter(project.getColor());
                    // Example: with selectionMode true and selectedId 7, the project with id 7
                    // gets its marker tinted and shown and its name bolded, while every other row
                    // takes the else branch.
                    if (selectionMode && project.getId().equals(selectedId)) {
                        projectHolder.ivProjectSelected.setColorFilter(project.getColor());
                        projectHolder.tvProjectName.setTextColor(b.i.i.a_2.b(projectHolder.tvProjectName.getContext(), R.color.main_text1));
                        projectHolder.tvProjectName.setTypeface(null, Typeface.BOLD);
                        // Both branches set text color, typeface and marker visibility, so a
                        // recycled holder drops the previous row's highlight.
                        projectHolder.ivProjectSelected.setVisibility(View.VISIBLE);
                    } else {
                        projectHolder.tvProjectName.setTextColor(b.i.i.a_2.b(projectHolder.tvProjectName.getContext(), R.color.main_text1));
                        // INVISIBLE keeps the marker's space in the layout, so names line up
                        // whether or not a row is selected.
                        projectHolder.ivProjectSelected.setVisibility(View.INVISIBLE);
                        projectHolder.tvProjectName.setTypeface(null, Typeface.NORMAL);
                    }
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
                View projectView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_project, parent, false);
                return new ProjectViewHolder(projectView);
            default:
                // Rows of EMPTY or any unknown type get an EmptyViewHolder built from the
                // adapter's context.
                return new EmptyViewHolder(context);
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vg_project)
        public ViewGroup vgProject;
        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;
        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;
        @BindView(R.id.iv_project_selected)
        public ImageView ivProjectSelected;

        public ProjectViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();

            // white outline around the selection marker
            int strokesWidthDp = 3;
            // 3 dp becomes pixels through AppUtils.dpToPx, and the int cast drops any fraction,
            // e.g. 7.5 becomes 7.
            int stroke = (int) AppUtils.dpToPx(context, strokesWidthDp);
            int strokeColor = b.i.i.a_2.b(context, R.color.white);
            // The marker's drawable must be a GradientDrawable, or this cast throws
            // ClassCastException when the holder is created.
            GradientDrawable gradientDrawable = (GradientDrawable) ivProjectSelected.getDrawable();
            gradientDrawable.setStroke(stroke, strokeColor);

            // Installed once per holder, so the same listener serves every row the holder is later
            // bound to.
            vgProject.setOnClickListener(new ProjectListClickListener(this));
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header_icon)
        public ImageView ivHeaderIcon;
        @BindView(R.id.rl_header)
        public ViewGroup vgHeader;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            vgHeader.setOnClickListener(new HeaderListClickListener(this));
        }
    }

    /**
     * Given to the superclass in the constructor; a compares rows with ProjectListItem.equals, and
     * b matches them by identity.
     */
    public static class ProjectListDiffCallback extends q.e_2 {

        @Override
        public boolean a(Object oldItem, Object newItem) {
            return ((ProjectListItem) oldItem).equals(((ProjectListItem) newItem));
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            ProjectListItem oldRow = (ProjectListItem) oldItem;
            ProjectListItem newRow = (ProjectListItem) newItem;
            // Project rows match on id equality; failing that, rows match only if both are headers
            // whose ids are ==, so a project row and a header row never match.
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
         * EMPTY doubles as the fallback for null rows and for rows with neither header nor
         * project.
         */
        int EMPTY = 0;
        int HEADER = 1;
        int PROJECT = 2;
    }
}
