/*
 * Fills every @BindView field of AverageDurationPopUp from views under the given root, with IDs
 * matching the annotations on those fields. Each lookup uses ButterKnife's required helpers, which
 * throw an IllegalStateException naming the field when the ID is absent or, for typed lookups,
 * when the view has another class. All assignments happen in the constructor, so the fields are
 * set as soon as the binding object exists.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.ProgressChipView;

public class AverageDurationPopUp_ViewBinding implements Unbinder {
  public AverageDurationPopUp_ViewBinding(AverageDurationPopUp target, View source) {
    target.vgPopupContent = Utils.findRequiredViewAsType(source, R.id.ll_popup_content, "field 'vgPopupContent'", ViewGroup.class);
    target.tvWindowHeader = Utils.findRequiredViewAsType(source, R.id.tv_window_header, "field 'tvWindowHeader'", TextView.class);
    target.chrAvgDuration = Utils.findRequiredViewAsType(source, R.id.chr_avg_duration, "field 'chrAvgDuration'", LabeledChronometerView.class);
    target.tvAvgDurationTitle = Utils.findRequiredViewAsType(source, R.id.tv_avg_duration_title, "field 'tvAvgDurationTitle'", TextView.class);
    target.vgProgressContainer = Utils.findRequiredViewAsType(source, R.id.rl_progress_container, "field 'vgProgressContainer'", ViewGroup.class);
    target.pcvAvgProgress = Utils.findRequiredViewAsType(source, R.id.progress_chip, "field 'pcvAvgProgress'", ProgressChipView.class);
    target.tvPreviousPeriod = Utils.findRequiredViewAsType(source, R.id.tv_previous_period, "field 'tvPreviousPeriod'", TextView.class);
    // The delimiter is looked up without a type, matching its plain View field, so no cast check
    // applies.
    target.vDelimiter = Utils.findRequiredView(source, R.id.v_delimiter, "field 'vDelimiter'");
    target.vgAvgAllDaysContainer = Utils.findRequiredViewAsType(source, R.id.rl_avg_all_days_container, "field 'vgAvgAllDaysContainer'", ViewGroup.class);
    target.tvAvgAllDuration = Utils.findRequiredViewAsType(source, R.id.tv_avg_all_days_duration, "field 'tvAvgAllDuration'", TextView.class);
    target.vgProgressContainerAllDays = Utils.findRequiredViewAsType(source, R.id.rl_progress_container_all_days, "field 'vgProgressContainerAllDays'", ViewGroup.class);
    // The two progress chips come from separate IDs, so each section's chip can be reset and shown
    // on its own.
    target.pcvProgressAllDays = Utils.findRequiredViewAsType(source, R.id.progress_chip_all_days, "field 'pcvProgressAllDays'", ProgressChipView.class);
    target.tvPreviousPeriodAllDays = Utils.findRequiredViewAsType(source, R.id.tv_previous_period_all_days, "field 'tvPreviousPeriodAllDays'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
