/*
 * Observer for the duration-per-period screen, with its behaviour chosen by a branch number fixed
 * at construction. Branch 0 takes project settings and does the following: it tints the chip bar
 * and chips with the project colour, shows the chips that belong to the fragment's current mode,
 * selects the chip that matches the stored page limit, and fades in the date label, the chart and
 * the chip bar. Branch 1 redraws the daily chart and any other branch redraws the period chart
 * whenever their list changes. All branches share the fragment's mode, chipColor, chipViews and
 * periodStatsViewModel.
 */
package com.torvania.app.fragments.project.stats;

import app.model.DisplayHelpers;
import app.model.ProjectSettings;
import app.data.AppUtils;
import app.data.ViewFinder;
import app.storage.PreferenceKeys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.torvania.app.R;
import com.torvania.app.domain.entity.Project;

import java.util.ArrayList;
import java.util.List;

public final class ProjectDurationPerPeriodObserver implements Observer {

    @NonNull public final ProjectDurationPerPeriodFragment fragment;
    public final int branch;

    public ProjectDurationPerPeriodObserver(@NonNull ProjectDurationPerPeriodFragment fragment,
                                            int i) {
        super();
        this.branch = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(@Nullable Object obj) {
        switch (branch) {
            case 0: {
                TextView v;
                Project project = (ProjectSettings) obj;
                if (project != null) {
                    // Stored before any tinting, so every call below reads the same colour.
                    fragment.chipColor = project.getColor();
                    AppUtils.setBackgroundOrTint(
                            fragment.binding.clPeriodBtnBar,
                            R.drawable.chip_bar_drawable,
                            AppUtils.blendColors(fragment.chipColor, 0x33000000));
                    // Each chip first gets the plain colour with a null drawable. The end chips
                    // are tinted again below with their left and right end drawables.
                    for (View chip : fragment.chipViews) {
                        AppUtils.setBackgroundOrTint(chip, null, fragment.chipColor);
                    }
                    // Daily mode shows the first chip, hides the last, and gives the end drawables
                    // to the first and second-to-last chips. Weekly mode mirrors this: it hides
                    // the first chip and gives the end drawables to the second and last chips.
                    // Both cases need at least two chips, or the size - 2 index is out of range.
                    if (fragment.mode == ProjectStatsMode.DAILY) {
                        fragment.showDailyChart();
                        ((TextView) fragment.chipViews.get(0)).setVisibility(View.VISIBLE);
                        ((TextView) fragment.chipViews.get(fragment.chipViews.size() - 1)).setVisibility(View.GONE);
                        AppUtils.setBackgroundOrTint(
                                (View) fragment.chipViews.get(0),
                                R.drawable.chip_left_normal,
                                fragment.chipColor);
                        AppUtils.setBackgroundOrTint(
                                (View) fragment.chipViews.get(fragment.chipViews.size() - 2),
                                R.drawable.chip_right_normal,
                                fragment.chipColor);
                    } else { // WEEKLY
                        fragment.showPeriodChart();
                        ((TextView) fragment.chipViews.get(fragment.chipViews.size() - 1)).setVisibility(View.VISIBLE);
                        ((TextView) fragment.chipViews.get(0)).setVisibility(View.GONE);
                        AppUtils.setBackgroundOrTint(
                                (View) fragment.chipViews.get(fragment.chipViews.size() - 1),
                                R.drawable.chip_right_normal,
                                fragment.chipColor);
                        AppUtils.setBackgroundOrTint(
                                (View) fragment.chipViews.get(1),
                                R.drawable.chip_left_normal,
                                fragment.chipColor);
                    }
                    // Reads pageSizes in daily mode and pageLimits otherwise, keyed by the
                    // fragment id. The second argument is the stored default-days preference in
                    // daily mode and getDefaultLimit otherwise.
                    int limit = 0;
                    if (fragment.mode == ProjectStatsMode.DAILY) {
                        limit = fragment.periodStatsViewModel.pageSizes.get(fragment.getId(),
                                fragment.periodStatsViewModel.storage
                                        .get(PreferenceKeys.projectDurationPerPeriodDefaultDays).intValue());
                    } else {
                        limit = fragment.periodStatsViewModel.pageLimits.get(fragment.getId(),
                                fragment.periodStatsViewModel.getDefaultLimit());
                    }
                    // Maps the limit to a chip index the same way in either mode. 5 and 31 pick
                    // chip 1, 7 picks chip 0, 15 and 91 pick chip 2, 27 and 183 pick chip 3, 53
                    // and 365 pick chip 4, and 159 picks chip 5. A limit not listed falls back to
                    // chip 1 in daily mode and chip 3 in weekly mode. For example, a weekly limit
                    // of 40 selects chip 3.
                    if (limit == 5) {
                        v = (TextView) fragment.chipViews.get(1);
                    } else if (limit == 7) {
                        v = (TextView) fragment.chipViews.get(0);
                    } else if (limit == 15) {
                        v = (TextView) fragment.chipViews.get(2);
                    } else if (limit == 31) {
                        v = (TextView) fragment.chipViews.get(1);
                    } else if (limit == 27) {
                        v = (TextView) fragment.chipViews.get(3);
                    } else if (limit == 53) {
                        v = (TextView) fragment.chipViews.get(4);
                    } else if (limit == 91) {
                        v = (TextView) fragment.chipViews.get(2);
                    } else if (limit == 159) {
                        v = (TextView) fragment.chipViews.get(5);
                    } else if (limit == 183) {
                        v = (TextView) fragment.chipViews.get(3);
                    } else if (limit == 365) {
                        v = (TextView) fragment.chipViews.get(4);
                    } else {
                        v = (TextView) (fragment.mode == ProjectStatsMode.DAILY
                                ? fragment.chipViews.get(1)
                                : fragment.chipViews.get(3));
                    }
                    // Runs after all the tinting above, so any background it sets is the last one
                    // applied.
                    fragment.selectChip(v);

                    // Each settings update starts all three 1000 ms fades again.
                    ViewFinder.performAlphaAnim(1000L, fragment.binding.tvSelectedDate).start();
                    ViewFinder.performAlphaAnim(1000L, fragment.binding.chart).start();
                    ViewFinder.performAlphaAnim(1000L, fragment.binding.clPeriodBtnBar).start();
                }
                break;
            }
            case 1: {
                List activities = (List) obj;
                // Every change to the observed list redraws the daily chart from the fragment's
                // state.
                fragment.showDailyChart();
                break;
            }
            default: {
                List activities = (List) obj;
                // Any branch other than 0 and 1 redraws the period chart on each change.
                fragment.showPeriodChart();
                break;
            }
        }
    }

}
