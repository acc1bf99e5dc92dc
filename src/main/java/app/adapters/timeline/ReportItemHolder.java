/*
 * ViewHolder wrapping a given view, with a mutable binding field that starts null.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReportItemHolder extends RecyclerView.ViewHolder {

    public androidx.core.app.e0_2 binding;

    public ReportItemHolder(View view) {
        super(view);
    }
}
