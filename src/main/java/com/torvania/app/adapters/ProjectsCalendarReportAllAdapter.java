/*
 * Lists one row per ProjectSummary for a calendar report, showing a label built from the summary's
 * group key and its total duration. The caller fills items, settings and timeFormat directly;
 * settings and timeFormat should be set before rows bind, as both go to
 * DateTimeFormatter.formatLabel on every bind. A null items list shows as empty.
 */
package com.torvania.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

import tracker.app.core.callbacks.Callback;
import tracker.app.core.data.reports.settings.ReportSettings;
import tracker.app.core.data.summaries.ProjectSummary;
import tracker.app.core.data.summaries.TimeFormat;
import tracker.app.core.formatting.DateTimeFormatter;
import tracker.app.core.listeners.ProjectClickListener;

import java.util.List;

public class ProjectsCalendarReportAllAdapter extends RecyclerView.Adapter {

	public List<ProjectSummary> items;
	public Callback<ProjectSummary> clickListener;
	public ReportSettings settings;
	public TimeFormat timeFormat;

	@Override public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only creates ProjectViewHolder.
		ProjectViewHolder projectholder = (ProjectViewHolder) holder;
		ProjectSummary group = items.get(position);
		// A null entry returns before either text is set.
		if (group == null) {
			return;
		}
		projectholder.tv_label.setText(DateTimeFormatter.formatLabel(
				group.getGroupKey(), settings, timeFormat));
		projectholder.tvTotalDuration.setText(DateTimeFormatter.formatDuration(group.getTotalDuration()));

	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_projects_calendar_report_all, parent, false);
		return new ProjectViewHolder(view);
	}


	public class ProjectViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_label) public TextView tv_label;
		@BindView(R.id.tv_total_duration) public TextView tvTotalDuration;

		public ProjectViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Row taps go to a ProjectClickListener built around this holder.
			itemView.setOnClickListener(new ProjectClickListener(this));
		}
	}
}
