/*
 * Shows ProgressInfo rows, each with a colour swatch, a name and a value. onCreateViewHolder
 * inflates row_projects_report, checks its three views and wraps them in a CheckableItemHolder.
 * When highlightSelected is on, onBindViewHolder shows the row at selectedPosition in bold with
 * its time spent. Every other row is shown in normal weight with its progress as a percentage.
 * items, selectedPosition and highlightSelected are public plain fields, so changing them does not
 * rebind any row by itself.
 */
package app.adapters.timeline;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ViewFinder;
import app.model.ProgressInfo;
import app.timeformat.DateTimeFormats;
import app.ui.navigation.SelectionCallback;

import viewbinding.ActionBarBinding;

import com.torvania.app.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import android.view.LayoutInflater;

public final class ProjectsReportAdapter extends RecyclerView.Adapter {
    /**
     * Compared with the bound adapter position, and only while highlightSelected is true.
     */
    public int selectedPosition;
    public boolean highlightSelected;
    public List<ProgressInfo> items;
    public SelectionCallback formatter;

    @Override
    public int getItemCount() {
        // A null items list shows an empty list instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        CheckableItemHolder holder = ((CheckableItemHolder) h);
        ProgressInfo item = items.get(position);
        if (item != null) {
            ActionBarBinding binding = holder.binding;
            ((TextView) binding.c).setText(item.name);
            ImageView colorView = (ImageView) binding.b;
            TextView valueView = (TextView) binding.d;
            TextView nameView = (TextView) binding.c;
            colorView.setColorFilter(item.percent.intValue());
            // Both branches set text, colour and typeface on both text views, so a recycled row
            // that was highlighted returns to normal styling.
            if (highlightSelected && position == selectedPosition) {
                // The highlighted row shows item.spent through DateTimeFormats.formatHms in place
                // of the percentage.
                valueView.setText(
                        DateTimeFormats.formatHms(item.spent));
                valueView.setTextColor(
                        valueView.getContext().getColor(R.color.main_text1));
                valueView.setTypeface(null, Typeface.BOLD);
                nameView.setTextColor(
                        nameView.getContext().getColor(R.color.main_text1));
                nameView.setTypeface(null, Typeface.BOLD);
            } else {
                BigDecimal progress = item.getProgress();
                // The percent format multiplies by 100 and rounds to no fraction digits by
                // default, so a progress of 0.256 prints as 26%. Locale.US keeps that output the
                // same whatever the device locale.
                valueView.setText(NumberFormat.getPercentInstance(Locale.US)
                        .format(progress));
                valueView.setTextColor(
                        valueView.getContext().getColor(R.color.main_text2));
                valueView.setTypeface(null, Typeface.NORMAL);
                nameView.setTextColor(
                        nameView.getContext().getColor(R.color.main_text2));
                nameView.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_projects_report, parent, false);
        // missingId follows the view being looked up, so the exception below names the first view
        // that is absent.
        int missingId = R.id.iv_project_color;
        ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
        if (colorView != null) {
            missingId = R.id.tv_project_name;
            TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
            if (nameView != null) {
                missingId = R.id.tv_project_value;
                TextView valueView = (TextView) ViewFinder.findChildViewById(R.id.tv_project_value, view);
                if (valueView != null) {
                    LinearLayout root = (LinearLayout) view;
                    ActionBarBinding binding = new ActionBarBinding(root, colorView, nameView, valueView, root);
                    return new CheckableItemHolder(this, binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
