/*
 * Pages ActivityNote items into active-timer rows and compares them with ItemDiffCallback type 10.
 * Unloaded placeholder positions get a CarouselViewHolder, and loaded notes get an
 * ActiveTimerViewHolder whose taps reach the three public listeners. Binding sets the note's text
 * and pinned flag. It then places the row's chronometer chip base so that it reflects the note's
 * total elapsed time.
 */
package app.adapters.timeline;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ActivityNote;
import app.model.TimerInterval;

import actionbar.ActionBarBinding;

import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ChronometerChipView;
import com.torvania.app.fragments.promo.CarouselViewHolder;
import com.torvania.app.fragments.timeline.TasksFragmentListener;

import androidx.paging.PagedListAdapter;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class TimelineAdapter extends PagedListAdapter {
    public final Context context;
    public TasksFragmentListener timelineListener;
    public TasksFragmentListener onEditListener;
    public TasksFragmentListener onStopListener;

    public TimelineAdapter(Context context) {
        super(new ItemDiffCallback(10));
        this.context = context;
    }

    @Override
    public Object getItem(int position) {
        // Made public so ActiveTimerViewHolder can fetch the note at a tapped position; null marks
        // a placeholder.
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // 0 for null placeholders and 1 for loaded notes. This keeps onBindViewHolder's cast to
        // ActiveTimerViewHolder valid whenever the note is non-null.
        return getItem(position) == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return switch (viewType) {
            case 0 -> new CarouselViewHolder(context);
            case 1 -> new ActiveTimerViewHolder(this, ActionBarBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent));
            // getItemViewType yields only 0 or 1, so any other value is rejected.
            default -> throw new IllegalStateException("Unknown view type " + viewType);
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ActivityNote activeNote = (ActivityNote) getItem(position);
        if (activeNote != null) {
            ActiveTimerViewHolder holder = ((ActiveTimerViewHolder) h);
            ((TextView) holder.binding.titleView).setText(activeNote.text);
            ActionBarBinding binding = holder.binding;
            ((BoostedCheckBox) binding.primaryView).setChecked(activeNote.pinned);
            ChronometerChipView chipView = (ChronometerChipView) binding.secondaryView;
            // The base lives on the SystemClock.elapsedRealtime clock, while the running part is
            // measured in wall-clock DateTime millis. For example, 90,000 ms stored plus a start
            // 30,000 ms ago gives 120,000 ms, so the base sits 120,000 ms before elapsedRealtime.
            // A null startedAt adds nothing to the stored duration.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            TimerInterval interval = activeNote.interval;
            // Running intervals add the time since their start to the stored duration.
            chipView.setBase(elapsedRealtime - interval.elapsed.plus(interval.startedAt != null
                    ? new Duration(new DateTime().getMillis() - interval.startedAt.getMillis())
                    : Duration.ZERO).getMillis());
        }
    }
}
