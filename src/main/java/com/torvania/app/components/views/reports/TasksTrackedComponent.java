/*
 * Shows a tile with the number of tasks tracked in a date range and opens a summary popup when
 * tapped. attachToFragment stores the range before super.initialize, and onCreate observes the
 * task count for that range, which showCount displays. onCreate also sets binding.a to alpha 0,
 * sets the tasks title and creates the popup, so bindViews must run before it and taps arriving
 * before onCreate would find no popup. Taps reach onSingleClick through the debounced listener.
 */
package com.torvania.app.components.views.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.e0_2;
import androidx.lifecycle.LifecycleOwner;

import com.torvania.app.R;
import app.data.ViewFinder;
import com.torvania.app.viewmodel.reports.TrackedTasksViewModel;
import com.torvania.framework.navigation.fragment.FragmentNavComponent;
import com.torvania.framework.navigation.fragment.NavFragment;

import app.ui.navigation.DebouncedClickListener;

import org.joda.time.LocalDate;

import app.reports.ReportSummaryPopup;

public class TasksTrackedComponent extends FragmentNavComponent implements DebouncedClickListener {

    public ReportSummaryPopup presenter;
    public LocalDate startDate;
    public LocalDate endDate;
    public e0_2 binding;

    public TasksTrackedComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void attachToFragment(NavFragment fragment, LocalDate startDate, LocalDate endDate) {
        int id = getId();
        this.startDate = startDate;
        this.endDate = endDate;
        super.initialize(fragment, id);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        TrackedTasksViewModel trackedViewModel = getViewModel(TrackedTasksViewModel.class);

        // Each new task count from the view model is passed to showCount.
        trackedViewModel
                .tasks(startDate, endDate)
                .observe(owner, value -> showCount((Integer) value));

        // The listener is set on the component itself, so a tap anywhere on the tile opens the
        // popup.
        setOnClickListener(this);
        ((FrameLayout) binding.a).setAlpha(0f);
        ((TextView) binding.b).setText(R.string.tasks_tracked);
        // The popup gets the parent fragment's activity, this view and the same range that the
        // count covers.
        presenter = new ReportSummaryPopup(getParentFragment().getActivity(), this, startDate, endDate);
    }

    @Override
    public final void bindViews(Context context) {
        // The inflated layout is added once, and binding.b takes the tasks title in onCreate.
        View view = LayoutInflater.from(context).inflate(R.layout.component_tracked_count, this, false);
        addView(view);
        binding = new e0_2(view, view.findViewById(R.id.tv_tracked_title), view.findViewById(R.id.tv_tracked_count));
    }

    @Override
    public final void onSingleClick(View v) {
        // The popup is shown for the tapped view.
        presenter.show(v);
    }

    private void showCount(Integer count) {
        // A null count shows "-" only while binding.a is still hidden; once a number is shown, a
        // later null leaves that number in place.
        if (count != null) {
            ((TextView) binding.c).setText(String.valueOf(count));
            // The fade-in runs only while alpha is still 0, so it plays once.
            if (((FrameLayout) binding.a).getAlpha() == 0.0f) {
                ViewFinder.fadeIn(1000L, (FrameLayout) binding.a).start();
            }
        } else if (((FrameLayout) binding.a).getAlpha() == 0.0f) {
            ((TextView) binding.c).setText("-");
            ViewFinder.fadeIn(1000L, (FrameLayout) binding.a).start();
        }
    }
}
