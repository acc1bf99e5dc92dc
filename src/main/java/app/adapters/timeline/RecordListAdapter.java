/*
 * Paged RecyclerView adapter with two modes fixed by the constructor. In record mode (0), state
 * holds a Context, and rows are day headers, record rows, a new-record button row and a default
 * row. In project-select mode (1), state holds a HashSet of selected project ids, and rows are an
 * expand toggle and checkbox project rows. NewRecordHolder and ProjectItemHolder change the set,
 * allSelected and expanded when clicked. Each list change in mode 1 recomputes select-all. The
 * same fields mean different things in each mode, so check the mode before changing any of them.
 */
package app.adapters.timeline;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w2_2;

import app.ui.bindings.HintBinding;
import com.torvania.app.R;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.ButtonChipView;
import com.torvania.app.components.views.FormattedChronometerView;
import com.torvania.app.domain.entity.Record;
import com.torvania.app.domain.entity.Task;
import com.torvania.app.fragments.promo.CarouselViewHolder;
import app.ui.navigation.SelectionCallback;
import app.data.ViewFinder;
import app.model.ProjectSettings;
import app.model.ProjectToggle;
import app.model.RecordListItem;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import actionbar.ActionBarBinding;
import records.BuyInAppBinding;
import app.timeformat.DateTimeFormats;
import android.view.View.OnClickListener;

import java.util.HashSet;
import java.util.Iterator;

import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;

public final class RecordListAdapter extends PagedListAdapter {

    /**
     * Receives the select-all state as a Boolean: FALSE from ProjectItemHolder on a deselect, or
     * allSelected from updateSelectAll. It is called without a null check, so it must be set
     * before a project-mode list is submitted.
     */
    public SelectionCallback settingsListener;
    /**
     * Target for clicks on the new-record button; the button's lambda reads it at click time, so
     * it can be assigned after holders exist.
     */
    public OnClickListener recordClickListener;
    /**
     * In project mode, NewRecordHolder casts it to LoadingCallback and reports each expand change
     * to it; while it is null, the toggle row ignores clicks.
     */
    public Object extra;

    // 0: record list, 1: project multi-select list
    public final int mode;

    /**
     * Mode 0: the Context used for day labels and default holders. Mode 1: the HashSet of selected
     * project ids, read and written by bind, ProjectItemHolder and NewRecordHolder.
     */
    public Object state;
    /**
     * Mode 1: true means every project counts as selected, overriding the set on bind. Mode 0:
     * controls whether a record's task info is shown; the Context constructor starts it as true.
     */
    public boolean allSelected;
    /**
     * Mode 0: passed to DateTimeFormats.formatTime for each start and end time. Mode 1: whether
     * the toggle row is expanded, which chooses between the up and down arrows.
     */
    public boolean expanded;

    /**
     * Project-select constructor. state is not assigned here, so it must be set to a HashSet
     * before a list is submitted, because onCurrentListChanged calls updateSelectAll, which casts
     * it.
     */
    public RecordListAdapter(androidx.recyclerview.widget.DiffUtil.ItemCallback config) {
        super(config);
        this.mode = 1;
    }

    /**
     * Makes the inherited getItem public so holders and listeners can look up items by layout
     * position.
     */
    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onCurrentListChanged(PagedList previous, PagedList current) {
        switch(this.mode) {
            case 0: {
                break;
            }
            default: {
                this.updateSelectAll();
                break;
            }
        }
    }

    /**
     * If allSelected is already true, this only reports true again. Otherwise it counts the loaded
     * items that have a project and sets allSelected when the id set has exactly that many
     * entries. For example, three project rows with three ids gives true, and with two ids gives
     * false. Null items, such as placeholders, are not counted.
     */
    public void updateSelectAll() {
        if (!this.allSelected) {
            PagedList entries = getCurrentList();
            int lIntTotal = 0;
            if (entries != null) {
                Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    final ProjectToggle lItem = (ProjectToggle) iterator.next();
                    if (lItem != null && lItem.project != null) {
                        lIntTotal++;
                    }
                }
            }
            final HashSet l_Ids = (HashSet) this.state;
            final int lIntSize = l_Ids.size();
            final boolean lBoolTotal = lIntSize == lIntTotal;
            this.allSelected = lBoolTotal;
        }
        // Reached in both branches, so the listener always hears the current value, even when
        // nothing changed.
        settingsListener.onItemClick(this.allSelected);
    }

    @Override
    public final int getItemViewType(int position) {
        // Mode 0 maps record types to view types: 2 becomes 3 (record row), 1 becomes 2 (day
        // header), 3 becomes 1 (new-record button), and any other type or a null item becomes 0.
        // Mode 1: a toggle gives 1, otherwise a project gives 2, otherwise 0.
        switch(this.mode) {
            case 0: {
                final RecordListItem item = (RecordListItem) this.getItem(position);
                if (item != null) {
                    if (item.type == 2) {
                        return 3;
                    } else if (item.type == 1) {
                        return 2;
                    } else if (item.type == 3) {
                        return 1;
                    }
                }
                return 0;
            }
            default: {
                final ProjectToggle item = (ProjectToggle) this.getItem(position);
                if (item != null) {
                    if (item.toggle != null) {
                        return 1;
                    } else if (item.project != null) {
                        return 2;
                    }
                }
                return 0;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(this.mode) {
            case 0: {
                final RecordListItem item = (RecordListItem) this.getItem(position);
                if (item != null) {
                    // Switches on the holder's view type rather than on the item again, so each
                    // cast matches the holder onCreateViewHolder built for that type.
                    switch (holder.getItemViewType()) {
                        case 2:
                            ((SimpleHolder) holder).binding.textView.setText(DateTimeFormats.formatDayLabel((Context) this.state, item.date));
                            return;
                        case 3: {
                            final BuyInAppBinding binding = ((CheckboxColorHolder) holder).binding;
                            final Record record = item.record;
                            final Task task = item.task;
                            final boolean l_BoolExpanded = this.expanded;
                            // Three cases: no start time shows the "not set" string; start and end
                            // show "start - end"; start alone shows the start followed by an
                            // open-ended marker.
                            if (record.getStartTime() == null) {
                                ((TextView) binding.startEndTime).setText(R.string.not_set);
                            } else if (record.getEndTime() != null) {
                                final LocalTime startTime = record.getStartTime();
                                final LocalTime endTime = record.getEndTime();
                                ((TextView) binding.startEndTime).setText(
                                    DateTimeFormats.formatTime(startTime, l_BoolExpanded)
                                        + " - "
                                        + DateTimeFormats.formatTime(endTime, l_BoolExpanded)
                                );
                            } else {
                                ((TextView) binding.startEndTime).setText(
                                    DateTimeFormats.formatTime(
                                        record.getStartTime(), l_BoolExpanded) + " -  ...");
                            }
                            // A tracking record shows the tracking label instead of the duration.
                            // Otherwise the chronometer base is moved back by the total duration
                            // so it shows that amount as elapsed; for example, 90000 ms gives a
                            // base of now minus 90000, which is 90 seconds elapsed.
                            if (record.isTracking()) {
                                ((TextView) binding.tracking).setVisibility(View.VISIBLE);
                                ((FormattedChronometerView) binding.duration).setVisibility(View.GONE);
                            } else {
                                final View trackingView = (TextView) binding.tracking;
                                final FormattedChronometerView durationView = (FormattedChronometerView) binding.duration;
                                trackingView.setVisibility(View.GONE);
                                durationView.setVisibility(View.VISIBLE);
                                durationView.setBase(SystemClock.elapsedRealtime() - record.getTotalDuration().getMillis());
                            }
                            // Task name and completion state are shown only when allSelected is
                            // true and the record has a task; otherwise the task block is hidden
                            // so a recycled row shows no leftover task.
                            if (this.allSelected && task != null) {
                                ((LinearLayout) binding.taskInfo).setVisibility(View.VISIBLE);
                                ((TextView) binding.taskName).setText(task.getName());
                                ((BoostedCheckBox) binding.taskState).setChecked(task.isCompleted());
                            } else {
                                ((LinearLayout) binding.taskInfo).setVisibility(View.GONE);
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
                return;
            }
            default: {
                final ProjectToggle item = (ProjectToggle) this.getItem(position);
                if (item != null) {
                    switch (holder.getItemViewType()) {
                        // The arrow follows the shared expanded flag, so a rebind after a toggle
                        // click keeps the icon in step.
                        case 1:
                            ((ImageView) ((NewRecordHolder) holder).binding.b)
                                .setImageResource(
                                    this.expanded ?
                                    R.drawable.ic_keyboard_arrow_up_black_24dp :
                                    R.drawable.ic_keyboard_arrow_down_black_24dp);
                            return;
                        case 2: {
                            final ActionBarBinding binding = ((ProjectItemHolder) holder).binding;
                            final ProjectSettings lSettings = item.project;
                            final HashSet lIds = (HashSet) this.state;

                            ((TextView) binding.titleView).setText(lSettings.getName());
                            ((ImageView) binding.secondaryView).setColorFilter(lSettings.getColor().intValue());
                            // allSelected overrides the set, and the set is then updated to match
                            // the checkbox. As a result, binding while allSelected is true adds
                            // the id of every project that gets bound.
                            final boolean l_boolSelected =
                                this.allSelected || lIds.contains(lSettings.getId());
                            ((CheckBox) binding.primaryView).setChecked(l_boolSelected);
                            if (l_boolSelected) {
                                lIds.add(lSettings.getId());
                            } else {
                                lIds.remove(lSettings.getId());
                            }
                            return;
                        }
                        default:
                            return;
                    }
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        switch(this.mode) {
            case 0: {
                switch(itemViewType) {
                    case 1: {
                        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_record_list_new_record, parent, false);
                        final ButtonChipView btnNewRecord = (ButtonChipView) ViewFinder.find(R.id.btn_new_record, view);
                        if (btnNewRecord == null) {
                            throw new NullPointerException(
                                "Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(R.id.btn_new_record)));
                        }
                        final FrameLayout root = (FrameLayout) view;
                        // The lambda reads recordClickListener when clicked, not when the holder
                        // is created.
                        btnNewRecord.setOnClickListener(v -> recordClickListener.onClick(v));
                        return new SimpleHolder(root);
                    }
                    case 2: {
                        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_record_list_header, parent, false);
                        final TextView header = (TextView) ViewFinder.find(R.id.tv_header_date, view);
                        if (header == null) {
                            throw new NullPointerException(
                                "Missing required view with ID: "
                                    .concat(view.getResources().getResourceName(R.id.tv_header_date)));
                        }
                        final LinearLayout root = (LinearLayout) view;
                        final HintBinding lHeaderBinding = new HintBinding(header, root);
                        final SimpleHolder lPayload = new SimpleHolder(root);
                        // The header binding is attached after construction because SimpleHolder
                        // is built from the root view alone; bind uses its text view for the day
                        // label.
                        lPayload.binding = lHeaderBinding;
                        return lPayload;
                    }
                    case 3: {
                        final View lFinded = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_record_list_item, parent, false);
                        // missingId is advanced before each lookup, so the exception names the
                        // first view in this chain that is absent.
                        int missingId = R.id.cb_task_state;
                        final BoostedCheckBox lTaskStateCheckBox = (BoostedCheckBox) ViewFinder.find(R.id.cb_task_state, lFinded);
                        if (lTaskStateCheckBox != null) {
                            missingId = R.id.fcv_duration;
                            final FormattedChronometerView l_TimerView = (FormattedChronometerView) ViewFinder.find(R.id.fcv_duration,
                                lFinded);
                            if (l_TimerView != null) {
                                missingId = R.id.fl_duration;
                                // The duration frame is only checked for presence and is not kept
                                // in the binding.
                                if ((FrameLayout) ViewFinder.find(R.id.fl_duration, lFinded) != null) {
                                    missingId = R.id.tv_start_end_time;
                                    final TextView lStartEndTimeView = (TextView) ViewFinder.find(R.id.tv_start_end_time, lFinded);
                                    if (lStartEndTimeView != null) {
                                        missingId = R.id.tv_task_name;
                                        final TextView lTaskNameView = (TextView) ViewFinder.find(R.id.tv_task_name, lFinded);
                                        if (lTaskNameView != null) {
                                            missingId = R.id.tv_tracking;
                                            final TextView lTrackingText = (TextView) ViewFinder.find(R.id.tv_tracking, lFinded);
                                            if (lTrackingText != null) {
                                                final RelativeLayout root = (RelativeLayout) lFinded;
                                                missingId = R.id.vg_task_info;
                                                final LinearLayout lTaskInfoContainer = (LinearLayout) ViewFinder.find(R.id.vg_task_info,
                                                    lFinded);
                                                if (lTaskInfoContainer != null) {
                                                    final BuyInAppBinding lSimpleBinding = new BuyInAppBinding(root,
                                                        lTaskStateCheckBox, l_TimerView, lStartEndTimeView, lTaskNameView,
                                                        lTrackingText, root, lTaskInfoContainer);
                                                    return new CheckboxColorHolder(this, lSimpleBinding);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        throw new NullPointerException(
                            "Missing required view with ID: "
                                .concat(lFinded.getResources().getResourceName(missingId)));
                    }
                    default: {
                        // View type 0, and any type not mapped above, gets a CarouselViewHolder
                        // built from the Context stored in state.
                        final CarouselViewHolder holder = new CarouselViewHolder((Context) this.state);
                        return holder;
                    }
                }
            }
            default: {
                switch (itemViewType) {
                    case 1: {
                        final w2_2 binding1 =
                            ViewFinder.inflateToggleRow(LayoutInflater.from(parent.getContext()), parent);
                        return new NewRecordHolder(this, binding1);
                    }
                    case 2: {
                        final View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_multiselect_project, parent, false);
                        int missingId = R.id.cb_select_project;
                        final CheckBox l_cb_select_project = (CheckBox) ViewFinder.find(R.id.cb_select_project, view2);
                        if (l_cb_select_project != null) {
                            missingId = R.id.iv_project_color;
                            final ImageView l_iv_project_color = (ImageView) ViewFinder.find(R.id.iv_project_color, view2);
                            if (l_iv_project_color != null) {
                                missingId = R.id.tv_project_name;
                                final TextView l_tv_project_name = (TextView) ViewFinder.find(R.id.tv_project_name, view2);
                                if (l_tv_project_name != null) {
                                    final RelativeLayout root = (RelativeLayout) view2;
                                    final ActionBarBinding l_ProjectsReportBinding = new ActionBarBinding(root,
                                        l_cb_select_project, l_iv_project_color, l_tv_project_name, root);
                                    return new ProjectItemHolder(this, l_ProjectsReportBinding);
                                }
                            }
                        }
                        throw new NullPointerException(
                            "Missing required view with ID: "
                                .concat(view2.getResources().getResourceName(missingId)));
                    }
                    default: {
                        // The Context comes from parent here, because in this mode state holds the
                        // id set, not a Context.
                        final Context context = parent.getContext();
                        final CarouselViewHolder l_PayloadCarouselViewHolder =
                            new CarouselViewHolder(context);
                        return l_PayloadCarouselViewHolder;
                    }
                }
            }
        }
    }

    /**
     * Record-mode constructor: keeps the context in state, starts allSelected as true so task info
     * shows for any record with a task, and stores expanded as the time-format flag.
     */
    public RecordListAdapter(Context context, boolean expanded) {
        super(new ItemDiffCallback(8));
        this.mode = 0;
        this.state = context;
        this.allSelected = true;
        this.expanded = expanded;
    }
}
