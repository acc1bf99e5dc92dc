/*
 * Holds the view for a project's total duration and its completed, open and total task counts.
 * onCreate reads projectId and falls back to -1 when it is missing, instead of failing. For any
 * other id it observes the project's record and task through RecordTaskViewModel, each with an
 * observer built with 0 or 1. onViewCreated checks that every required view exists, binds the
 * chronometer, the root and the three counters into an ActionBarBinding, and starts with the root
 * invisible.
 */
package com.torvania.app.fragments.project.stats;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.viewmodel.RecordTaskViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import app.data.ViewFinder;
import viewbinding.ActionBarBinding;

@AndroidEntryPoint
public class ProjectDurationStatsFragment extends Hilt_ProjectDurationStatsFragment {

    /**
     * Null until onViewCreated runs, so anything that writes to the counters needs the view to
     * exist.
     */
    public ActionBarBinding statsBinding;
    public RecordTaskViewModel statsViewModel;

    public long projectId;

    @Override
    public final int getLayout() {
        return R.layout.fragment_duration_stats;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.projectId = getSafeArguments().getLong("projectId", -1L);

        RecordTaskViewModel viewModel = statsViewModel = getViewModel(RecordTaskViewModel.class);
        // With the -1 fallback, no observers are attached and nothing fills the view.
        if (this.projectId != -1L) {
            viewModel.observeRecord(projectId)
                    .observe(this, new ProjectDurationStatsObserver(this, 0));
            statsViewModel.observeTask(projectId)
                    .observe(this, new ProjectDurationStatsObserver(this, 1));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // missingId always names the view being looked up, and the throw at the end reports it
        // when a lookup fails.
        int missingId = R.id.chr_project_duration;
        LabeledChronometerView chrProjectDuration =
                (LabeledChronometerView) ViewFinder.find(R.id.chr_project_duration, view);
        if (chrProjectDuration != null) {
            View root = (ConstraintLayout) view;
            missingId = R.id.linearLayout2;
            // These layouts, textView2 and the view are checked only for presence and are not kept
            // in the binding.
            if ((LinearLayout) ViewFinder.find(R.id.linearLayout2, view) != null) {
                missingId = R.id.linearLayout3;
                if ((LinearLayout) ViewFinder.find(R.id.linearLayout3, view) != null) {
                    missingId = R.id.linearLayout4;
                    if ((LinearLayout) ViewFinder.find(R.id.linearLayout4, view) != null) {
                        missingId = R.id.textView2;
                        if ((TextView) ViewFinder.find(R.id.textView2, view) != null) {
                            missingId = R.id.tv_completed;
                            TextView tvCompleted = (TextView) ViewFinder.find(R.id.tv_completed, view);
                            if (tvCompleted != null) {
                                missingId = R.id.tv_open;
                                TextView tvOpen = (TextView) ViewFinder.find(R.id.tv_open, view);
                                if (tvOpen != null) {
                                    missingId = R.id.tv_tasks;
                                    TextView tvTasks = (TextView) ViewFinder.find(R.id.tv_tasks, view);
                                    if (tvTasks != null) {
                                        missingId = R.id.view;
                                        if (ViewFinder.find(R.id.view, view) != null) {
                                            statsBinding = new ActionBarBinding(chrProjectDuration, root,
                                                    tvCompleted, tvOpen, tvTasks);
                                            // The whole stats view starts invisible.
                                            root.setVisibility(View.INVISIBLE);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
