/*
 * Binds one tracking card of TimelineAdapter2. The button is labelled stop and sends code 0, and
 * the card body sends code 1, both through TrackingClickListener. The task checkbox saves the
 * checked state through the fragment's taskDetailViewModel.
 */
package app.adapters.timeline;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import reports.ProjectsReportBinding;
import app.model.TimerSnapshot;

import com.torvania.app.R;
import com.torvania.app.components.views.TrackingCardView;

public final class TrackingViewHolder extends RecyclerView.ViewHolder {
    public final ProjectsReportBinding binding;
    public final TimelineAdapter2 adapter;

    public TrackingViewHolder(
            TimelineAdapter2 adapter,
            ProjectsReportBinding binding) {
        super((FrameLayout) binding.primaryView);
        this.adapter = adapter;
        this.binding = binding;
        TrackingCardView tracking = (TrackingCardView) binding.secondaryView;
        tracking.setButtonText(R.string.stop);
        tracking.getButtonView().setOnClickListener(new TrackingClickListener(
                this, 0));
        // Code 1 has no case of its own and reaches the card handler through the default branch.
        tracking.getCardView().setOnClickListener(new TrackingClickListener(
                this, 1));
        tracking.getTaskCheckBoxView().setOnCheckedChangeListener(checked -> {
            // Ticking the box completes or reopens the card's task.
            TimerSnapshot snapshot = getBindingAdapterPosition() != RecyclerView.NO_POSITION
                    ? adapter.getSnapshot(getBindingAdapterPosition()) : null;
            // Ignored without a resumeListener, a bound position or a task on the snapshot.
            // Otherwise the new checked value is saved in the background.
            if (adapter.resumeListener != null && snapshot != null && snapshot.task != null) {
                adapter.resumeListener.fragment.taskDetailViewModel.saveTaskInBackground(snapshot.task.getId(), checked);
            }
        });
    }
}
