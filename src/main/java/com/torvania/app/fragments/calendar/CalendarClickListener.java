/*
 * Handles clicks for many unrelated screens and list rows through one listener class. The
 * constructor stores a target object and an action number, and onClick casts the target to the
 * type that number expects and acts on it. Several cases flip an adapter's expanded flag, swap the
 * header's arrow icon and report the new state to a listener. Others navigate, reload statistics,
 * rebuild a reports action bar, dismiss a popup or forward a row click. A target that does not
 * match its action number fails with a ClassCastException only when the view is clicked.
 */
package com.torvania.app.fragments.calendar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.ReportsActionBar;
import com.torvania.app.domain.entity.AuditedEntity;
import com.torvania.app.domain.entity.Project;
import com.torvania.app.fragments.goal.CreateGoalFragment;
import com.torvania.app.fragments.goal.GoalListFragment;
import com.torvania.app.fragments.goal.ToCreateGoalFragmentAction;
import com.torvania.app.fragments.project.ProjectRecordListClickListener;
import com.torvania.app.fragments.project.stats.ProjectDurationPerPeriodFragment;
import com.torvania.app.fragments.project.stats.ProjectStatsMode;
import com.torvania.app.fragments.reports.ProjectsReportFragment;
import com.torvania.app.fragments.reports.ReportsFragment;
import com.torvania.app.fragments.settings.SelectMultipleProjectsCallbacks;
import com.torvania.app.fragments.timeline.ProjectsFragmentListener;

import java.util.HashSet;

import adapters.ButtonHolder;
import app.adapters.timeline.CalendarReportAdapter;
import adapters.CalendarReportItemHolder;
import app.adapters.timeline.ExpandableHeaderHolder;
import app.adapters.timeline.MixedRowAdapter;
import app.adapters.timeline.NewRecordHolder;
import app.adapters.timeline.ProjectItemHolder;
import app.adapters.timeline.ProjectListAdapter;
import adapters.ProjectListHeaderHolder;
import adapters.ProjectListItemHolder;
import app.adapters.timeline.ProjectPickAdapter;
import adapters.ProjectPickHeaderHolder;
import app.adapters.timeline.ProjectsReportAdapter;
import adapters.ProjectsReportItemHolder;
import app.adapters.timeline.RecordListAdapter;
import databinding.ItemBinding;
import helpers.ReportsActionBarHelper;
import app.data.ViewFinder;
import model.ProjectEntry;
import app.model.ProjectToggle;
import app.model.Trackable;
import popup.PopupHolder;

/**
 * Shared click listener; {@code action} selects which kind of target it was created for.
 */
public final class CalendarClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; values 0 to 16 have their own cases, and every other value
     * falls to the default, which expects a ProjectsReportItemHolder.
     */
    public final int action;

    /**
     * Held as Object and cast on each click, so its type is checked only then, not at
     * construction.
     */
    public final Object target;

    public CalendarClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((CalendarFragment) this.target).scrollToToday();
                return;
            case 1:
                {
                    CreateGoalFragment fragment = (CreateGoalFragment) this.target;
                    ViewFinder.hideKeyboard(fragment.binding.input);
                    fragment.findNavController().navigateUp();
                    return;
                }
            case 2:
                ((GoalListFragment) this.target).findNavController().navigate(new ToCreateGoalFragmentAction());
                return;
            case 3:
                {
                    ProjectDurationPerPeriodFragment fragment = (ProjectDurationPerPeriodFragment) this.target;
                    // The period count sent to the view model depends on both the mode and the
                    // clicked chip: the same tv_1m chip asks for 31 in DAILY mode but 5 in WEEKLY
                    // mode.
                    ProjectStatsMode mode = fragment.mode;
                    if (mode == ProjectStatsMode.DAILY) {
                        if (view.getId() == R.id.tv_7d) {
                            fragment.periodStatsViewModel.loadDailyDurations(fragment.projectId, fragment.getId(), 7);
                        } else if (view.getId() == R.id.tv_1m) {
                            fragment.periodStatsViewModel.loadDailyDurations(fragment.projectId, fragment.getId(), 31);
                        } else if (view.getId() == R.id.tv_3m) {
                            fragment.periodStatsViewModel.loadDailyDurations(fragment.projectId, fragment.getId(), 91);
                        } else if (view.getId() == R.id.tv_6m) {
                            fragment.periodStatsViewModel.loadDailyDurations(fragment.projectId, fragment.getId(), 183);
                        } else if (view.getId() == R.id.tv_1y) {
                            fragment.periodStatsViewModel.loadDailyDurations(fragment.projectId, fragment.getId(), 365);
                        }
                    } else if (mode == ProjectStatsMode.WEEKLY) {
                        if (view.getId() == R.id.tv_1m) {
                            fragment.periodStatsViewModel.loadWeeklyDurations(fragment.projectId, fragment.getId(), 5);
                        } else if (view.getId() == R.id.tv_3m) {
                            fragment.periodStatsViewModel.loadWeeklyDurations(fragment.projectId, fragment.getId(), 15);
                        } else if (view.getId() == R.id.tv_6m) {
                            fragment.periodStatsViewModel.loadWeeklyDurations(fragment.projectId, fragment.getId(), 27);
                        } else if (view.getId() == R.id.tv_1y) {
                            fragment.periodStatsViewModel.loadWeeklyDurations(fragment.projectId, fragment.getId(), 53);
                        } else if (view.getId() == R.id.tv_all) {
                            fragment.periodStatsViewModel.loadWeeklyDurations(fragment.projectId, fragment.getId(), 159);
                        }
                    }
                    // A chip with no branch for the current mode (tv_7d in WEEKLY, tv_all in
                    // DAILY), or any other mode, loads nothing, yet the chip is still selected and
                    // the chart reloaded.
                    fragment.selectChip(view);
                    fragment.loadChartData();
                    return;
                }
            case 4:
                {
                    ProjectsReportFragment fragment = (ProjectsReportFragment) this.target;
                    // Both report screens use the same shape here: the action bar is set up again
                    // with the fragment's reports, interval and filter view models and its
                    // premium-state observation.
                    ReportsActionBarHelper.setup((ReportsActionBar) fragment.binding.actionBar, fragment.getActivity(),
                            fragment, fragment.reportsViewModel, fragment.intervalViewModel, fragment.filterViewModel,
                            fragment.observeIsPremiumActive());
                    return;
                }
            case 5:
                {
                    ReportsFragment fragment = (ReportsFragment) this.target;
                    ReportsActionBarHelper.setup((ReportsActionBar) fragment.binding.actionBar, fragment.getActivity(),
                            fragment, fragment.reportsViewModel, fragment.intervalViewModel, fragment.filterViewModel,
                            fragment.observeIsPremiumActive());
                    return;
                }
            // Cases 6, 7 and 8 all expect a PopupHolder and do the same thing: dismiss the
            // PopupWindow it holds.
            case 6:
                ((PopupWindow) ((PopupHolder) this.target).popup).dismiss();
                return;
            case 7:
                ((PopupWindow) ((PopupHolder) this.target).popup).dismiss();
                return;
            case 8:
                ((PopupWindow) ((PopupHolder) this.target).popup).dismiss();
                return;
            case 9:
                {
                    ProjectPickHeaderHolder holder = (ProjectPickHeaderHolder) this.target;
                    ProjectPickAdapter adapter = holder.adapter;
                    // With no expand listener the click does nothing at all: the flag is not
                    // flipped and the icon is not changed.
                    if (adapter.expandListener != null) {
                        boolean expanded = adapter.expanded;
                        // expanded is read before flipping, so the arrow points up when the list
                        // has just expanded (old value false) and down when it has just collapsed;
                        // the listener then gets the new value.
                        adapter.expanded = !expanded;
                        ((ImageView) holder.binding.toggleView)
                                .setImageResource(!expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                                : R.drawable.ic_keyboard_arrow_down_black_24dp);
                        adapter.expandListener.onExpandChanged(adapter.expanded);
                    }
                    return;
                }
            case 10:
                {
                    ProjectListHeaderHolder holder = (ProjectListHeaderHolder) this.target;
                    ProjectListAdapter owner = holder.owner;
                    // This header gates on colorListener and reports through it, in the same order
                    // as the pick header: flip the flag, set the icon, notify.
                    if (owner.colorListener != null) {
                        boolean expanded = owner.expanded;
                        owner.expanded = !expanded;
                        ((ImageView) holder.binding.toggleView)
                                .setImageResource(!expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                                : R.drawable.ic_keyboard_arrow_down_black_24dp);
                        owner.colorListener.onExpandChanged(owner.expanded);
                    }
                    return;
                }
            case 11:
                {
                    ProjectListItemHolder holder = (ProjectListItemHolder) this.target;
                    ProjectListAdapter adapter = holder.adapter;
                    // A layout position of -1 means the holder has no position; such clicks are
                    // ignored, as are rows without a toggle or a project.
                    if (adapter.projectListener != null && holder.getLayoutPosition() != -1) {
                        ProjectToggle toggle = (ProjectToggle) adapter.a(holder.getLayoutPosition());
                        if (toggle != null) {
                            ProjectEntry project = toggle.project;
                            if (project != null) {
                                adapter.projectListener.onProjectClick(project);
                            }
                        }
                    }
                    return;
                }
            case 12:
                {
                    // The click is forwarded unchanged, with the same view, to the adapter's
                    // listener if one is set.
                    View.OnClickListener clickListener =
                            (ProjectRecordListClickListener) ((ButtonHolder) this.target).adapter.clickListener;
                    if (clickListener != null) {
                        clickListener.onClick(view);
                    }
                    return;
                }
            case 13:
                {
                    NewRecordHolder holder = (NewRecordHolder) this.target;
                    RecordListAdapter adapter = holder.adapter;
                    // Nothing happens without a payload; the payload is also where the new
                    // expanded state is reported at the end.
                    if (adapter.payload != null) {
                        boolean expanded = adapter.expanded;
                        adapter.expanded = !expanded;
                        ((ImageView) holder.binding.toggleView)
                                .setImageResource(!expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                                : R.drawable.ic_keyboard_arrow_down_black_24dp);
                        if (!adapter.expanded) {
                            // collapsing drops completed projects from the selection
                            w1.f_2 differ = adapter.a_3;
                            // The set in adapter.state holds project ids; pruning runs before
                            // onAllProjectsToggled, so the callback sees the reduced set, and a
                            // null list skips pruning.
                            if (differ.a() != null) {
                                for (ProjectToggle toggle : (Iterable<ProjectToggle>) differ.a()) {
                                    Project project = toggle.project;
                                    if (project != null && project.isCompleted()) {
                                        ((HashSet) adapter.state).remove(toggle.project.getId());
                                    }
                                }
                            }
                        }
                        ((SelectMultipleProjectsCallbacks) adapter.payload).onAllProjectsToggled(adapter.expanded);
                    }
                    return;
                }
            case 14:
                {
                    ProjectItemHolder holder = (ProjectItemHolder) this.target;
                    ItemBinding binding = holder.binding;
                    RecordListAdapter adapter = holder.adapter;
                    if (holder.getLayoutPosition() != -1) {
                        Object item = adapter.a(holder.getLayoutPosition());
                        HashSet state = (HashSet) adapter.state;
                        ProjectToggle toggle = (ProjectToggle) item;
                        if (toggle != null) {
                            AuditedEntity project = toggle.project;
                            if (project != null) {
                                // A click toggles the project's id in the shared selection set and
                                // keeps the checkbox in step with it.
                                if (state.contains(project.getId())) {
                                    state.remove(toggle.project.getId());
                                    ((CheckBox) binding.toggleView).setChecked(false);
                                    // Removing any project means not all are selected, so the flag
                                    // is cleared and the select-all checkbox is told to show
                                    // unchecked.
                                    adapter.allSelected = false;
                                    ((SelectMultipleProjectsCallbacks) adapter.settingsListener)
                                            .setCheckboxChecked(Boolean.FALSE);
                                } else {
                                    state.add(toggle.project.getId());
                                    ((CheckBox) binding.toggleView).setChecked(true);
                                    // Adding may complete the selection, so updateSelectAll
                                    // decides the select-all state instead of it being set here.
                                    adapter.updateSelectAll();
                                }
                            }
                        }
                    }
                    return;
                }
            case 15:
                {
                    ExpandableHeaderHolder holder = (ExpandableHeaderHolder) this.target;
                    MixedRowAdapter adapter = holder.adapter;
                    // Same toggle as the other headers, gated on projectListener, which is cast to
                    // ProjectsFragmentListener to receive the new state.
                    if (adapter.projectListener != null) {
                        boolean expanded = adapter.expanded;
                        adapter.expanded = !expanded;
                        ((ImageView) holder.binding.toggleView)
                                .setImageResource(!expanded ? R.drawable.ic_keyboard_arrow_up_black_24dp
                                : R.drawable.ic_keyboard_arrow_down_black_24dp);
                        ((ProjectsFragmentListener) adapter.projectListener).onExpandChanged(adapter.expanded);
                    }
                    return;
                }
            case 16:
                {
                    CalendarReportItemHolder holder = (CalendarReportItemHolder) this.target;
                    CalendarReportAdapter adapter = holder.adapter;
                    // The item is read straight from adapter.items at the layout position; a
                    // missing listener, a -1 position or a null item ends the click.
                    if (adapter.listener != null && holder.getLayoutPosition() != -1) {
                        int layoutPosition = holder.getLayoutPosition();
                        Trackable item = (Trackable) adapter.items.get(layoutPosition);
                        if (item != null) {
                            adapter.listener.onItemClick(item);
                        }
                    }
                    return;
                }
            default:
                {
                    ProjectsReportItemHolder holder = (ProjectsReportItemHolder) this.target;
                    ProjectsReportAdapter adapter = holder.adapter;
                    // Only the position is passed on, and formatter.onItemClick resolves the row
                    // itself; a missing formatter or a -1 position ends the click.
                    if (adapter.formatter != null && holder.getLayoutPosition() != -1) {
                        adapter.formatter.onItemClick(holder.getLayoutPosition());
                    }
                    return;
                }
        }
    }
}
