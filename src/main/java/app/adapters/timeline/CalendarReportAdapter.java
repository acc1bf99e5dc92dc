/*
 * Binds a list of Trackable entries to calendar report rows, one row per entry. Each row shows the
 * entry's date, formatted for the current Period and duration mode, and its total duration in
 * hours, minutes and seconds. onCreateViewHolder inflates each row and checks that both text views
 * are present, and onBindViewHolder fills them. The caller sets items, dateFormat and durationMode
 * before the list is shown. A null items list gives an empty list.
 */
package app.adapters.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import app.data.ViewFinder;
import app.model.Trackable;
import report.Period;
import app.timeformat.DateTimeFormats;
import views.ViewUtils;
import app.work.DispatchCallback;

import java.util.ArrayList;

public final class CalendarReportAdapter extends RecyclerView.Adapter {

    /**
     * May stay null, which getItemCount reports as zero rows; RecyclerView binds only positions
     * below that count, so onBindViewHolder reads the list only once it holds entries.
     */
    public ArrayList items;
    public Period dateFormat;
    /**
     * Passed unchanged, together with dateFormat, to DateTimeFormats.formatForPeriod to choose how
     * each date label is rendered.
     */
    public int durationMode;
    public DispatchCallback listener;

    @Override
    public final int getItemCount() {
        final ArrayList list = this.items;
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ColorSwatchHolder swatchHolder = (ColorSwatchHolder) holder;
        final Trackable key = (Trackable) this.items.get(position);
        // A null entry is skipped, so the recycled row keeps whatever text it showed before.
        if (key != null) {
            final TextView tvDate = ((TextView) swatchHolder.binding.b);
            tvDate.setText(DateTimeFormats.formatForPeriod(
                key.getDate(), this.dateFormat, this.durationMode)
            );
            final TextView tvTotal = ((TextView) swatchHolder.binding.c);
            tvTotal.setText(DateTimeFormats.formatHms(key.getDuration()));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = ViewUtils.inflate(
            parent, R.layout.row_projects_calendar_report_all, parent, false);
        // missingId follows each lookup so the exception names the first id not found; for
        // example, if tv_label exists but tv_total_duration does not, the message names
        // tv_total_duration.
        int missingId = R.id.tv_label;
        final TextView textDate = (TextView) ViewFinder.find(R.id.tv_label, view);
        if (textDate != null) {
            missingId = R.id.tv_total_duration;
            final TextView durationTotal = (TextView) ViewFinder.find(R.id.tv_total_duration, view);
            if (durationTotal != null) {
                final RelativeLayout rootContainer = (RelativeLayout) view;
                final androidx.core.app.e0_2 binding = new androidx.core.app.e0_2(rootContainer, textDate, durationTotal);
                return new ColorSwatchHolder(this, binding);
            }
        }
        throw new NullPointerException(
            "Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
