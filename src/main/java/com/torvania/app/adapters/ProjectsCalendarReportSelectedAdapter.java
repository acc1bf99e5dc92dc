/*
 * Lists one row per ProjectSummary for the selected part of a calendar report, each with the
 * project's name, its color as a tint on a swatch, and its formatted total duration. Items are set
 * directly by the caller; a null list counts as empty, and rows carry no click handling.
 */
package com.torvania.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

import tracker.app.core.data.summaries.ProjectSummary;
import tracker.app.core.formatting.DateTimeFormatter;

import java.util.List;

public class ProjectsCalendarReportSelectedAdapter extends RecyclerView.Adapter {

	public List<ProjectSummary> items;

	@Override public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder builds only ProjectViewHolder.
		ProjectViewHolder projectholder = (ProjectViewHolder) holder;
		ProjectSummary project = items.get(position);
		// A null entry returns before any view is set.
		if (project == null) {
			return;
		}
		projectholder.tvProjectName.setText(project.getProjectName());
		// setColorFilter tints the swatch image with the project's color int.
		projectholder.ivProjectColor.setColorFilter(project.getProjectColor());
		projectholder.tvProjectValue.setText(DateTimeFormatter.formatDuration(project.getTotalDuration()));

	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_projects_calendar_report_selected, parent, false);
		return new ProjectViewHolder(view);
	}

	public class ProjectViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.iv_project_color) public ImageView ivProjectColor;
		@BindView(R.id.tv_project_value) public TextView tvProjectValue;
		@BindView(R.id.tv_project_name) public TextView tvProjectName;

		public ProjectViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
