/*
 * Observer for the duration-stats screen. Branch 0 handles a Duration and any other branch handles
 * a Bounds. Each branch writes its value into views of statsBinding. It then fades in the
 * ConstraintLayout cast from statsBinding.b, but only if the view model already holds a value from
 * observeTask (branch 0) or observeRecord (the other branch).
 */
package com.torvania.app.fragments.project.stats;

import app.model.Bounds;
import app.data.ViewFinder;

import android.os.SystemClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.torvania.app.components.views.LabeledChronometerView;

import org.joda.time.Duration;

public final class ProjectDurationStatsObserver implements Observer {

    @NonNull public final ProjectDurationStatsFragment fragment;
    public final int branch;

    public ProjectDurationStatsObserver(@NonNull ProjectDurationStatsFragment fragment,
                                        int i) {
        super();
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        switch (branch) {
            case 0: {
                Duration duration = (Duration) obj;
                if (duration != null) {
                    ((LabeledChronometerView) fragment.statsBinding.a)
                            .setBase(SystemClock.elapsedRealtime() - duration.getMillis());
                    // getValue reads the cached value without waiting, so the fade is skipped if
                    // that source has not delivered a value yet.
                    if (fragment.statsViewModel.observeTask(fragment.projectId).getValue() != null) {
                        ViewFinder.performAlphaAnim(1000L, (ConstraintLayout) fragment.statsBinding.b).start();
                    }
                }
                break;
            }
            default: {
                Bounds bounds = (Bounds) obj;
                if (bounds != null) {
                    ((TextView) fragment.statsBinding.e).setText(String.valueOf(bounds.lower));
                    ((TextView) fragment.statsBinding.d).setText(String.valueOf(bounds.upper));
                    ((TextView) fragment.statsBinding.c).setText(String.valueOf(bounds.lower - bounds.upper));
                    // The third label shows lower minus upper. For example, lower 10 and upper 4
                    // give the labels 10, 4 and 6.
                    if (fragment.statsViewModel.observeRecord(fragment.projectId).getValue() != null) {
                        ViewFinder.performAlphaAnim(1000L, (ConstraintLayout) fragment.statsBinding.b).start();
                    }
                }
                break;
            }
        }
    }

}
