/*
 * Handles the two clickable parts of a tracking card: code 0 is the stop button and any other code
 * is the card body. A card click passes the row's snapshot to the adapter's startListener. A stop
 * click ends the record through the fragment's RecordViewModel repository, cast to
 * TrackingController, with source "timeline" and the project id plus an optional task id. It then
 * calls a_2.askForRatingIfNeeded.
 */
package app.adapters.timeline;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.fragments.timeline.TimelineFragment;
import com.torvania.app.viewmodel.RecordViewModel;
import com.torvania.app.viewmodel.UseCaseViewModel;

import app.model.TimerSnapshot;
import app.tracking.TrackingController;

import android.support.v4.media.session.a_2;

public final class TrackingClickListener implements View.OnClickListener {
    public final int action;
    public final TrackingViewHolder holder;

    /**
     * @param action 0 - stop button,
     *               default - card
     */
    public TrackingClickListener(TrackingViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                handleStopButtonClick();
                break;
            default:
                handleCardClick();
        }
    }

    /**
     * Skipped without a startListener or a bound position, or when the snapshot is null.
     */
    private void handleCardClick() {
        if (holder.adapter.startListener != null
                && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            TimerSnapshot tracking = holder.adapter.getSnapshot(holder.getBindingAdapterPosition());
            if (tracking != null) {
                holder.adapter.startListener.onItemClick(tracking);
            }
        }
    }

    private void handleStopButtonClick() {
        // Nothing is stopped without a pauseListener or a bound position.
        if (holder.adapter.pauseListener != null
                && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
            TimerSnapshot trackedEntry = holder.adapter.getSnapshot(holder.getBindingAdapterPosition());
            TimelineFragment fragment = holder.adapter.pauseListener.fragment;
            if (trackedEntry != null) {
                // With a task, both project and task ids are passed. trackedEntry.project is
                // dereferenced too, so such an entry must also carry a project.
                if (trackedEntry.task != null) {
                    RecordViewModel viewModel = fragment.recordViewModel;
                    ((TrackingController) viewModel.repository).stopRecord("timeline", true,
                            trackedEntry.project.getId(), trackedEntry.task.getId());
                    // The rating prompt follows only an actual stop request, never an ignored
                    // click.
                    a_2.askForRatingIfNeeded(
                            fragment.getViewModel(UseCaseViewModel.class),
                            fragment.getActivity(), fragment.findNavController());
                } else {
                    // Without a task, only a project-backed entry is stopped, with a null task
                    // id. An entry with neither is ignored.
                    AuditedEntity project = trackedEntry.project;
                    if (project != null) {
                        RecordViewModel viewModel = fragment.recordViewModel;
                        ((TrackingController) viewModel.repository).stopRecord("timeline", true,
                                project.getId(), null);
                        a_2.askForRatingIfNeeded(
                                fragment.getViewModel(UseCaseViewModel.class),
                                fragment.getActivity(), fragment.findNavController());
                    }
                }
            }
        }
    }
}
