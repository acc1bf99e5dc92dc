package app.adapters.timeline;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import common.FragmentTasksBinding;
import app.model.TimerSnapshot;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;
import com.torvania.app.fragments.timeline.TimelineFragment;
import com.torvania.app.fragments.timeline.TimelineFragmentListener;

/**
 * Timeline row holder. Row click, long press, action button, chronometer chip and check box are
 * wired once here. Click kinds are told apart by the codes 0, 1 and 2.
 */
public final class TimelineViewHolder extends RecyclerView.ViewHolder {
    public final FragmentTasksBinding binding;
    public final TimelineAdapter2 adapter;

    public TimelineViewHolder(TimelineAdapter2 adapter, FragmentTasksBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;

        // Listeners outlive any single bind, so at event time they look up the current item from
        // the binding position.
        final View view = (RelativeLayout) binding.rowLayout;
        view.setOnClickListener(new TimelineClickListener(this, 0));
        view.setOnLongClickListener(new TimelineLongClickListener(this));
        ((View) binding.continueProject).setOnClickListener(new TimelineClickListener(this, 1));

        ((ChronometerChipView) binding.chronometer)
                .setOnClickListener(new TimelineClickListener(this, 2));

        // Ticking the box completes or reopens the row's task.
        ((BoostedCheckBox) binding.taskCheckBox).setOnCheckedChangeListener(checked -> {
            TimerSnapshot snapshot = getBindingAdapterPosition() != RecyclerView.NO_POSITION
                    ? adapter.getSnapshot(getBindingAdapterPosition()) : null;
            if (adapter.resumeListener != null && snapshot != null && snapshot.task != null) {
                adapter.resumeListener.fragment.taskDetailViewModel.saveTaskInBackground(snapshot.task.getId(), checked);
            }
        });
    }

    /**
     * Queues a timeline update on the fragment's executor for the bound row. Does nothing without
     * an edit listener, when unbound (-1), or when there is no snapshot or no project.
     */
    public final void submitUpdate() {
        final TimelineAdapter2 adapter = this.adapter;
        if (adapter.editListener != null && getBindingAdapterPosition() != -1) {
            final TimerSnapshot snapshot = adapter.getSnapshot(getBindingAdapterPosition());

            // A snapshot without a project has nothing to record for, so nothing is sent.
            if (snapshot != null && snapshot.project != null) {
                // taskId is null when the snapshot has no task. projectId always comes from the
                // project.
                final Long taskId = snapshot.task != null ? snapshot.task.getId() : null;
                final TimelineFragmentListener listener = adapter.editListener;
                final Long projectId = snapshot.project.getId();
                final TimelineFragment fragment = listener.fragment;
                fragment.recordViewModel.updateRecordWithTask(projectId, taskId, "timeline");
            }
        }
    }
}
