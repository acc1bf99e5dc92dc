/*
 * Lists projects as a paged list of header rows and project rows. getItemViewType gives 1 for
 * headers, 2 for projects and 0 otherwise. onCreateViewHolder inflates a header or project row for
 * the first two codes and a bare placeholder view for any other. onBindViewHolder sets the header
 * arrow from the adapter-wide expanded flag and fills project rows with a name and colour, while
 * ItemDiffCallback matches rows by project id or header type and compares content with equals.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b.v.i_2;
import b.w.e.q;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.domain.entity.Project;

import core.base.app.adapters.HeaderClickListener;
import core.base.app.adapters.ProjectClickListener;
import core.base.app.adapters.ProjectStartListener;
import core.base.app.data.items.ProjectEntry;
import core.base.app.data.items.ProjectListItem;
import core.base.app.listeners.Callback;
import core.base.app.listeners.ProjectSelectionListener;
import core.base.app.ui.actions.ItemActionHelper;

/**
 * Associates information about the {@link Project} entities with their respective views
 */
public class PagedTrackProjectsAdapter extends i_2<ProjectListItem, RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Picks the header arrow: up when true, down when false. A change shows only after header rows
     * are bound again.
     */
    public boolean expanded = false;
    public Callback<ProjectEntry> clickCallback;
    public Callback<ProjectEntry> startCallback;

    public ProjectSelectionListener selectionListener;

    public PagedTrackProjectsAdapter(Context context) {
        super(new ItemDiffCallback());
        this.context = context;
    }

    public static class ItemDiffCallback extends q.e_2 {

        @Override
        public boolean a(Object oldItem, Object newItem) {
            // Content check through ProjectListItem.equals.
            return ((ProjectListItem) oldItem).equals((ProjectListItem) newItem);
        }

        @Override
        public boolean b(Object oldObject, Object newObject) {
            ProjectListItem oldItem = (ProjectListItem) oldObject;
            ProjectListItem newItem = (ProjectListItem) newObject;
            // Projects match by id. getId() on the old project is dereferenced, so it must not
            // return null when both items hold projects.
            if (oldItem.project != null && newItem.project != null
                    && oldItem.project.getId().equals(newItem.project.getId())) {
                return true;
            }
            // Otherwise two headers match when their types are equal by ==. Items with neither
            // part never match.
            return oldItem.header != null && newItem.header != null &&
                    oldItem.header.type == newItem.header.type;
        }
    }

    /**
     * Public wrapper over b(position). Callers should expect null, which getItemViewType also
     * handles.
     */
    public ProjectListItem itemAt(int position) {
        return b(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked before the project, so an item with both set becomes a header row.
        ProjectListItem item = b(position);
        if (item == null) {
            return 0;
        } else if (item.header != null) {
            return 1;
        } else if (item.project != null) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProjectListItem item = b(position);
        if (item != null) {
            switch (holder.getItemViewType()) {
                case 1:
                    HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                    // The arrow direction follows the shared expanded flag, not anything in the
                    // item.
                    int resource = expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp : R.drawable.ic_keyboard_arrow_down_black_24dp;
                    headerHolder.ivHeaderIcon.setImageResource(resource);
                    break;
                case 2:
                    ProjectViewHolder projectHolder = (ProjectViewHolder) holder;

                    Project project = item.project;

                    projectHolder.tvProjectName.setText(project.getName());
                    // The colour is also kept on the holder so that getColor can return it later.
                    projectHolder.ivProjectColor.setColorFilter(project.getColor());
                    projectHolder.color = project.getColor();

                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_projects_header, parent, false));
            case 2:
                return new ProjectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_starting_project, parent, false));
            default:
                // Codes other than 1 and 2, including 0 for null items, get a bare View built from
                // the stored context, so this switch never throws.
                return new PlaceholderViewHolder(new View(context));
        }
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements ItemActionHelper.ActionItem {
        @BindView(R.id.iv_header_icon)
        public ImageView ivHeaderIcon;

        @BindView(R.id.rl_header)
        public ViewGroup vgHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            vgHeader.setOnClickListener(new HeaderClickListener(this));
        }

        @Override
        public boolean isActionEnabled() {
            return false;
        }
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder implements ItemActionHelper.ActionItem {
        @BindView(R.id.vg_project)
        public ViewGroup vgProject;

        @BindView(R.id.iv_project_color)
        public ImageView ivProjectColor;

        @BindView(R.id.tv_project_name)
        public TextView tvProjectName;

        @BindView(R.id.bcv_start)
        public ButtonChipView btnStart;

        /**
         * Colour of the bound project, set in onBindViewHolder and returned by getColor.
         */
        public int color;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached after binding because they use vgProject and btnStart, and
            // each receives this holder.
            vgProject.setOnClickListener(new ProjectClickListener(this));
            btnStart.setOnClickListener(new ProjectStartListener(this));
        }

        /**
         * Together with getColor and getIcon, this describes the row to ItemActionHelper: the
         * tasks string, the project's colour and a white checkbox drawable.
         */
        @Override
        public int getLabel() {
            return R.string.tasks;
        }

        @Override
        public int getColor() {
            return this.color;
        }

        @Override
        public int getIcon() {
            return R.drawable.card_checkbox_white;
        }
    }
}
