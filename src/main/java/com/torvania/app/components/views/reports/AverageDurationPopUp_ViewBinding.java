package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.LabeledChronometerView;
import com.torvania.app.components.views.ProgressChipView;

public class AverageDurationPopUp_ViewBinding implements Unbinder {
  public AverageDurationPopUp_ViewBinding(AverageDurationPopUp target, View source) {
    target.vgPopupContent = ViewUtils.findRequiredViewAsType(source, R.id.ll_popup_content, "field 'vgPopupContent'", ViewGroup.class);
    target.tvWindowHeader = ViewUtils.findRequiredViewAsType(source, R.id.tv_window_header, "field 'tvWindowHeader'", TextView.class);
    target.chrAvgDuration = ViewUtils.findRequiredViewAsType(source, R.id.chr_avg_duration, "field 'chrAvgDuration'", LabeledChronometerView.class);
    target.tvAvgDurationTitle = ViewUtils.findRequiredViewAsType(source, R.id.tv_avg_duration_title, "field 'tvAvgDurationTitle'", TextView.class);
    target.vgProgressContainer = ViewUtils.findRequiredViewAsType(source, R.id.rl_progress_container, "field 'vgProgressContainer'", ViewGroup.class);
    target.pcvAvgProgress = ViewUtils.findRequiredViewAsType(source, R.id.progress_chip, "field 'pcvAvgProgress'", ProgressChipView.class);
    target.tvPreviousPeriod = ViewUtils.findRequiredViewAsType(source, R.id.tv_previous_period, "field 'tvPreviousPeriod'", TextView.class);
    // The delimiter is bound as a plain View because only its visibility is toggled.
    target.vDelimiter = ViewUtils.findRequiredView(source, R.id.v_delimiter, "field 'vDelimiter'");
    target.vgAvgAllDaysContainer = ViewUtils.findRequiredViewAsType(source, R.id.rl_avg_all_days_container, "field 'vgAvgAllDaysContainer'", ViewGroup.class);
    target.tvAvgAllDuration = ViewUtils.findRequiredViewAsType(source, R.id.tv_avg_all_days_duration, "field 'tvAvgAllDuration'", TextView.class);
    // The all-days progress views have their own ids and are separate from the main progress
    // container.
    target.vgProgressContainerAllDays = ViewUtils.findRequiredViewAsType(source, R.id.rl_progress_container_all_days, "field 'vgProgressContainerAllDays'", ViewGroup.class);
    target.pcvProgressAllDays = ViewUtils.findRequiredViewAsType(source, R.id.progress_chip_all_days, "field 'pcvProgressAllDays'", ProgressChipView.class);
    target.tvPreviousPeriodAllDays = ViewUtils.findRequiredViewAsType(source, R.id.tv_previous_period_all_days, "field 'tvPreviousPeriodAllDays'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
