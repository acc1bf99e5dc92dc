/*
 * Shows each DatedItem in items as a row whose single TextView holds its formatted date.
 * onCreateViewHolder inflates row_restore_backup and wraps it in a BackupViewHolder,
 * onBindViewHolder writes the date, and the holder forwards taps to listener. items, listener and
 * showTime are public and set from outside.
 */
package app.adapters.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ViewFinder;
import app.sort.DatedItem;
import app.timeformat.DateTimeFormats;

import com.torvania.app.R;
import com.torvania.app.fragments.settings.RestoreCallbacks;

import reports.ProjectsReportBinding;

import java.util.List;

import org.joda.time.DateTime;


public final class BackupListAdapter
        extends RecyclerView.Adapter {
    public final boolean compact;
    public List<? extends DatedItem> items;
    public RestoreCallbacks listener;
    public boolean showTime = true;

    public BackupListAdapter(boolean compact) {
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        // A null items list shows an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        BackupViewHolder holder = ((BackupViewHolder) h);
        DatedItem item = items.get(position);
        // Null entries are left unbound.
        if (item != null) {
            TextView dateView = (TextView) holder.binding.secondaryView;
            DateTime date = item.date;
            // compact picks DateTimeFormats.dateTime24 and otherwise dateTime12. Since compact is
            // final, the choice is fixed for the adapter's lifetime.
            dateView.setText((compact ? DateTimeFormats.dateTime24
                    : DateTimeFormats.dateTime12).print(date));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restore_backup, parent, false);
        TextView dateView = (TextView) ViewFinder.findChildViewById(R.id.tv_date, view);
        // The row cannot work without tv_date, so a missing view fails at creation with its
        // resource name in the message.
        if (dateView == null) {
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_date));
            throw new NullPointerException(message);
        }
        LinearLayout root = (LinearLayout) view;
        // BackupViewHolder later reads primaryView as the root LinearLayout and secondaryView as
        // the date TextView, and onBindViewHolder writes to the same secondaryView.
        ProjectsReportBinding binding = new ProjectsReportBinding(root, dateView, 8);
        return new BackupViewHolder(this, binding);
    }
}
