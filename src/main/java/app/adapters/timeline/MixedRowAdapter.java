/*
 * Pages one of two kinds of list, chosen by mode. With mode 0 each loaded item is an ActivityNote
 * drawn as a timer row; any other mode expects ProjectToggle items, drawn as a toggle header or a
 * startable project row. In both, a null item gets a CarouselViewHolder. getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree on the type numbers for each mode. The shared
 * expanded flag, flipped by the header, decides whether timer rows may use their checkbox and chip
 * icon, and the three listener fields are read by the holders when rows are tapped.
 */
package app.adapters.timeline;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.w2_2;

import app.data.ViewFinder;
import app.model.ActivityNote;
import app.model.DisplayHelpers;
import app.model.ProjectToggle;
import app.model.TimerInterval;
import actionbar.ActionBarBinding;
import app.ui.navigation.SelectionCallback;
import reports.ProjectsReportBinding;
import androidx.paging.PagedListAdapter;

import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.components.views.ChronometerChipView;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.fragments.promo.CarouselViewHolder;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class MixedRowAdapter extends PagedListAdapter {

    /**
     * 0 selects ActivityNote rows; every other value selects ProjectToggle rows, and it stays
     * fixed for the adapter's life.
     */
    public final int mode;
    /**
     * Flipped by ExpandableHeaderHolder and read on each bind; TimerRowHolder also reads it once
     * in its constructor to decide which listeners it wires.
     */
    public boolean expanded;
    public SelectionCallback listener;
    /**
     * Declared as Object; each holder casts them at tap time to its own callback type, so an
     * assigned object must implement every type that its rows cast it to.
     */
    public Object timelineListener, projectListener;

    public MixedRowAdapter(DiffUtil.ItemCallback diffCallback, int mode) {
        super(diffCallback);
        this.mode = mode;
    }

    @Override
    public Object getItem(int position) {
        // Re-exposed as public so the holders and click listeners can read the item at their
        // position; it is null for a position whose page is not loaded.
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: in mode 0 a loaded note gives 1 and a null gives 0; in other modes a toggle
        // with toggle set gives 1 even if project is also set, because toggle is checked first,
        // and one with neither field gives 0.
        switch (mode) {
            case 0:
                Object item = getItem(position);
                if (item == null) {
                    return 0;
                } else
                    return 1;
            default:
                ProjectToggle p = (ProjectToggle) getItem(position);
                if (p == null) {
                    return 0;
                }
                if (p.toggle != null) {
                    return 1;
                } else if (p.project != null) {
                    return 2;
                } else
                    return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                final ActivityNote activityNote = (ActivityNote) getItem(position);
                // A null item binds nothing, leaving the holder as it is.
                if (activityNote == null) {
                    return;
                }
                // A non-null note was given type 1, which onCreateViewHolder builds as a
                // TimerRowHolder in mode 0.
                TimerRowHolder viewHolder = (TimerRowHolder) holder;
                ((TextView) viewHolder.binding.titleView).setText(activityNote.text);
                final ActionBarBinding binding = viewHolder.binding;
                final BoostedCheckBox check = (BoostedCheckBox) binding.primaryView;
                final ChronometerChipView chip = (ChronometerChipView) binding.secondaryView;
                final ProjectsReportBinding binding2 = chip.viewBinding;

                // Pinned notes show a checked box and a title in the checkbox_on color; the rest
                // use main_text1.
                check.setChecked(activityNote.pinned);
                ((TextView) binding.titleView).setTextColor(
                        activityNote.pinned
                                ? ((TextView) binding.titleView).getContext()
                                .getColor(R.color.checkbox_on)
                                : ((TextView) binding.titleView).getContext()
                                .getColor(R.color.main_text1));

                // Both branches set clickability and icon visibility, because a recycled holder
                // may carry either state; collapsed rows hide the icon with GONE, so it takes no
                // space.
                if (expanded) {
                    check.setClickable(true);
                    chip.getIconView().setClickable(true);

                    chip.getIconView().setVisibility(View.VISIBLE);
                } else {
                    check.setClickable(false);
                    chip.getIconView().setClickable(false);
                    chip.getIconView().setVisibility(View.GONE);
                }

                if (activityNote.interval != null) {
                    TimerInterval it = activityNote.interval;
                    // The chronometer counts from its base, so the base is now on the
                    // elapsed-realtime clock minus the total time: the stored elapsed plus, while
                    // startedAt is set, the wall-clock time since then. Example: 10 minutes stored
                    // and a start 5 minutes ago give a base 15 minutes before now, so the chip
                    // reads 15 minutes.
                    long dueBaseTime = SystemClock.elapsedRealtime() -
                            it.elapsed.plus(
                                    it.startedAt != null
                                            ? new Duration(
                                            new DateTime().getMillis()
                                                    - it.startedAt.getMillis())
                                            : Duration.ZERO).getMillis();
                    chip.setBase(dueBaseTime);
                    // Only a started interval ticks; a stopped one keeps showing the total derived
                    // from the base.
                    if (activityNote.interval.isStarted()) {
                        ((FormattedChronometerView) binding2.primaryView).start();
                    } else {
                        ((FormattedChronometerView) binding2.primaryView).stop();
                    }
                } else {
                    // With no interval the base is now, so the stopped chip shows no elapsed time.
                    chip.setBase(SystemClock.elapsedRealtime());
                    ((FormattedChronometerView) binding2.primaryView).stop();
                }
                break;
            default:
                ProjectToggle projectToggle = (ProjectToggle) getItem(position);
                if (projectToggle == null) {
                    return;
                }
                // The holder's own type picks the branch; type 0 holders match no case and bind
                // nothing.
                switch (holder.getItemViewType()) {
                    case 1:
                        // The arrow is redrawn from expanded on each bind, matching what the
                        // header's tap set.
                        ExpandableHeaderHolder calendarSlotViewHolder = (ExpandableHeaderHolder) holder;
                        ((ImageView) calendarSlotViewHolder.binding.b).setImageResource(
                                expanded
                                        ? R.drawable.ic_keyboard_arrow_up_black_24dp :
                                        R.drawable.ic_keyboard_arrow_down_black_24dp);
                        break;
                    case 2:
                        StartingProjectHolder startingHolder = (StartingProjectHolder) holder;
                        ActionBarBinding binding3 = startingHolder.binding;
                        // Type 2 was given only when project was non-null, so its name and color
                        // are read without a check.
                        final Project project = projectToggle.project;
                        ((TextView) binding3.titleView).setText(project.getName());
                        ((ImageView) binding3.secondaryView).setColorFilter(project.getColor());
                        // Kept so the holder can return it as its swipe background color.
                        startingHolder.color = project.getColor();
                        break;

                }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                RecyclerView.ViewHolder viewHolder;
                // In mode 0 getItemViewType returns only 0 or 1, and anything else is rejected
                // here.
                switch (viewType) {
                    case 0:
                        Context context = parent.getContext();
                        viewHolder = new CarouselViewHolder(context);
                        break;
                    case 1:
                        // TimerRowHolder reads expanded in its constructor, so the value at this
                        // moment fixes its checkbox and chip listeners for as long as the holder
                        // is reused.
                        viewHolder = new TimerRowHolder(
                                this, ActionBarBinding.inflate(
                                LayoutInflater.from
                                        (parent.getContext()), parent));
                        break;
                    default:
                        throw new IllegalStateException(
                                "Unknown view type " + viewType
                        );
                }

                return viewHolder;
            default:
                switch (viewType) {
                    // Every type other than 1 and 2, including 0, gets a CarouselViewHolder.
                    default:
                        Context context = parent.getContext();
                        return new CarouselViewHolder(context);

                    case 1:
                        w2_2 binding = ViewFinder.inflateToggleRow(LayoutInflater
                                        .from(parent.getContext()), parent);
                        return new ExpandableHeaderHolder(this, binding);
                    case 2:
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_starting_project,
                                parent, false);
                        // The three children are looked up in turn, and missingId records the one
                        // being sought, so the exception names the first one absent and later ones
                        // are not looked up.
                        int missingId = R.id.bcv_start;
                        ButtonChipView startButton = (ButtonChipView) ViewFinder.findChildViewById(R.id.bcv_start, view);
                        if (startButton != null) {
                            missingId = R.id.iv_project_color;
                            ImageView colorView = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
                            if (colorView != null) {
                                missingId = R.id.tv_project_name;
                                TextView nameView = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                                if (nameView != null) {
                                    RelativeLayout root = (RelativeLayout) view;
                                    // The root view fills both the first and last slots of the
                                    // hand-built binding.
                                    return new StartingProjectHolder(this,
                                            new ActionBarBinding(root, startButton, colorView, nameView, root));
                                }
                            }
                        }
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(view.getResources().getResourceName(missingId)));
                }
        }
    }
}
