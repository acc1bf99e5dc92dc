/*
 * Lists project totals for a report, one row per ProjectTotal with a tinted swatch, the name and a
 * value column. In selection mode the row at selectedPosition is drawn bold in the primary text
 * color and shows the project's formatted duration; every other row shows its share as a percent
 * in the secondary color. selectionMode, selectedPosition and items are plain fields set by the
 * caller, and a change to them shows only after the affected rows are rebound.
 */
package com.torvania.app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvania.app.R;

import tracker.app.core.callbacks.Callback;
import tracker.app.core.data.summaries.ProjectTotal;
import tracker.app.core.formatting.DateTimeFormatter;
import tracker.app.core.listeners.ProjectRowClickListener;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ProjectsReportAdapter extends RecyclerView.Adapter {

	public List<ProjectTotal> items;
	public Callback<Integer> clickListener;
	/**
	 * -1 matches no position, so nothing is highlighted until a row is chosen.
	 */
	public int selectedPosition = -1;
	public boolean selectionMode;

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ProjectViewHolder projectholder = (ProjectViewHolder) holder;
		ProjectTotal project = items.get(position);
		if (project == null) {
			return;
		}
		Context context = projectholder.tvProjectName.getContext();
		projectholder.tvProjectName.setText(project.name);
		projectholder.ivProjectColor.setColorFilter(project.color);

		// the selected row shows its duration, the others their share in percent
		if (selectionMode && position == selectedPosition) {
			projectholder.tvProjectValue.setText(DateTimeFormatter.formatDuration(project.duration));
			projectholder.tvProjectValue.setTextColor(ContextCompat.getColor(context, R.color.main_text1));
			// A null typeface with BOLD keeps the default family and only changes its style.
			projectholder.tvProjectValue.setTypeface(null, Typeface.BOLD);
			projectholder.tvProjectName.setTextColor(ContextCompat.getColor(context, R.color.main_text1));
			projectholder.tvProjectName.setTypeface(null, Typeface.BOLD);
		} else {
			// The percent instance multiplies by 100 and shows no decimals by default, so a
			// percentage of 0.256 displays as 26%; Locale.US fixes the symbol and grouping
			// whatever the device locale.
			projectholder.tvProjectValue.setText(NumberFormat.getPercentInstance(Locale.US).format(project.getPercentage()));
			// Both branches set color and typeface on both views, because a recycled row may still
			// carry the bold highlight from an earlier bind.
			projectholder.tvProjectValue.setTextColor(ContextCompat.getColor(context, R.color.main_text2));
			projectholder.tvProjectValue.setTypeface(null, Typeface.NORMAL);
			projectholder.tvProjectName.setTextColor(ContextCompat.getColor(context, R.color.main_text2));
			projectholder.tvProjectName.setTypeface(null, Typeface.NORMAL);
		}
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_projects_report, parent, false);
		return new ProjectViewHolder(view);
	}

	public class ProjectViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.vg_project_row) public ViewGroup vgProjectItem;
		@BindView(R.id.iv_project_color) public ImageView ivProjectColor;
		@BindView(R.id.tv_project_value) public TextView tvProjectValue;
		@BindView(R.id.tv_project_name) public TextView tvProjectName;

		public ProjectViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Taps are handled on the row container, not the whole itemView, through a
			// ProjectRowClickListener built around this holder.
			vgProjectItem.setOnClickListener(new ProjectRowClickListener(this));
		}
	}
}
