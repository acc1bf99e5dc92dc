/*
 * Row holder for ProjectsReportAdapter that keeps the row's binding and passes clicks on one of
 * its views to the adapter's formatter, along with the row's layout position.
 */
package app.adapters.timeline;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.ActionBarBinding;

public final class CheckableItemHolder extends RecyclerView.ViewHolder {

    public final ProjectsReportAdapter adapter;
    public final ActionBarBinding binding;

    public CheckableItemHolder(ProjectsReportAdapter projectsReportAdapter, ActionBarBinding l_ActionBarBinding) {
        super((LinearLayout) l_ActionBarBinding.a);
        this.adapter = projectsReportAdapter;
        this.binding = l_ActionBarBinding;
        ((LinearLayout) l_ActionBarBinding.e).setOnClickListener(
            // The raw layout position goes to the listener, which resolves the item itself.
            v -> {
                // A layout position of -1 means the holder is not currently laid out, for example
                // during removal, so the click is dropped; a null formatter also drops it.
                if (adapter.formatter != null && getLayoutPosition() != -1) {
                    adapter.formatter.onItemClick(getLayoutPosition());
                }
            });
    }
}
