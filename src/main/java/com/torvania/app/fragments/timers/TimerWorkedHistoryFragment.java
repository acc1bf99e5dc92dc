/*
 * Shows the worked history of one timer in a RecyclerView. The adapter is created in onAttach and
 * the timer id is read from the navigation arguments in onCreate. onViewCreated attaches the
 * adapter to the list and observes the timer's timeline, submitting each paged list to it. The
 * lifecycle calls these in that order, so the adapter and view models exist before the view uses
 * them.
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvania.app.R;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.app.viewmodel.TimerViewModel;

import app.adapters.timeline.SectionAdapter;
import androidx.paging.PagedList;

import ui.UiUtils;
import app.ui.bindings.RecyclerBinding;
import app.data.ViewFinder;

public class TimerWorkedHistoryFragment extends Hilt_TimerWorkedHistoryFragment {
    public TimerViewModel timerViewModel;
    public TaskDetailViewModel2 historyViewModel;

    /**
     * Created once per attach and shared with the list; its data and context fields are set to
     * callback objects in onViewCreated.
     */
    public SectionAdapter historyAdapter;
    public RecyclerBinding historyBinding;

    /**
     * Set in onCreate from the required timerId argument and used to choose the timeline to
     * observe.
     */
    public Long timerId;

    @Override
    public final int getLayout() {
        return R.layout.fragment_timer_worked_history;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        historyAdapter = new SectionAdapter();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle safeArguments = getSafeArguments();
        TimerWorkedHistoryFragmentArgs args = new TimerWorkedHistoryFragmentArgs();
        // Without a timerId argument, the fragment fails in onCreate rather than showing an empty
        // history.
        if (!UiUtils.containsArgument(safeArguments, TimerWorkedHistoryFragmentArgs.class, "timerId")) {
            throw new IllegalArgumentException("Required argument \"timerId\" is missing and does not have an android:defaultValue");
        }
        long timerIdArgument = safeArguments.getLong("timerId");
        args.arguments.put("timerId", timerIdArgument);
        timerId = args.getTimerId();

        timerViewModel = getViewModel(TimerViewModel.class);
        historyViewModel = getViewModel(TaskDetailViewModel2.class);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_history_list, view);
        // The list view is required; if the layout lacks it, the error message names the missing
        // resource id.
        if (recyclerView == null) {
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.rv_history_list));
            throw new NullPointerException(message);
        }
        // the layout root is expected to be a RelativeLayout
        RelativeLayout rootLayout = (RelativeLayout) view;
        historyBinding = new RecyclerBinding(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyBinding.recyclerView.setAdapter(historyAdapter);
        // Submitting null starts the adapter empty until the first timeline value arrives.
        historyAdapter.submitList(null);

        // The adapter gets two separate TimerWorkedHistoryCallbacks instances, one per field, each
        // bound to this fragment.
        historyAdapter.data = new TimerWorkedHistoryCallbacks(this);
        historyAdapter.context = new TimerWorkedHistoryCallbacks(this);

        // LiveDataObserver's history branch. The owner here is the view lifecycle owner, not the
        // fragment. An empty list becomes null, so the adapter gets one form for "no data".
        timerViewModel.getTimelineForTimer(timerId).observe(getViewLifecycleOwner(), data -> {
            PagedList entries = (PagedList) data;
            historyAdapter.submitList(entries != null && !entries.isEmpty() ? entries : null);
        });
    }
}
