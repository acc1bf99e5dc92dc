/*
 * Lists backup entries, one row per BackupEntry showing its date, formatted long or short
 * according to the flag passed to the constructor. Items and clickListener are public fields the
 * caller sets; a null list shows nothing.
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

import tracker.app.core.backup.storage.entries.BackupEntry;
import tracker.app.core.callbacks.Callback;
import tracker.app.core.formatting.DateTimeFormatter;
import tracker.app.core.listeners.RestoreClickListener;

import java.util.List;

public class RestoreBackupAdapter extends RecyclerView.Adapter {

	public Callback<BackupEntry> clickListener;
	public boolean longFormat;
	public boolean selectable = true;
	public List<BackupEntry> items;

	/**
	 * The flag is stored for DateTimeFormatter.formatDate and applies to every row's date.
	 */
	public RestoreBackupAdapter(boolean long_format) {
		longFormat = long_format;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RestoreViewHolder backupholder = (RestoreViewHolder) holder;
		BackupEntry group = items.get(position);
		// A null entry returns before the date is set.
		if (group == null) {
			return;
		}
		backupholder.tvDate.setText(DateTimeFormatter.formatDate(group.date, longFormat));

	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restore_backup, parent, false);
		return new RestoreViewHolder(view);
	}

	public class RestoreViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_date) public TextView tvDate;

		public RestoreViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			// Only the date text receives taps, through a RestoreClickListener built around this
			// holder.
			tvDate.setOnClickListener(new RestoreClickListener(this));
		}
	}
}
