/*
 * Binds a TrackingCardView's card, project color and name, labeled duration view, task name and
 * checkbox, action text, total duration and delimiter from the source view.
 */
package com.torvania.app.components.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class TrackingCardView_ViewBinding implements Unbinder {
  public TrackingCardView_ViewBinding(TrackingCardView target, View source) {
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cv_tracking_card, "field 'cvCard'", CardView.class);
    // Looked up only to require the view; the result is not stored
    ViewGroup cardBackground = Utils.findRequiredViewAsType(source, R.id.ll_card_bg, "field 'vgCardBackground'", ViewGroup.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.iv_card_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_tracking_project_name, "field 'tvProjectName'", TextView.class);
    // lcv_duration must be a LabeledChronometerView and iv_checkbox a BoostedCheckBox; a plain
    // view at either id makes the lookup throw.
    target.lcvDuration = Utils.findRequiredViewAsType(source, R.id.lcv_duration, "field 'lcvDuration'", LabeledChronometerView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.cbTaskCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'cbTaskCheckBox'", BoostedCheckBox.class);
    // btnAction is bound as a TextView, so a Button, which extends TextView, also passes the type
    // check.
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    // vDelimiter is looked up without a type, so only its presence is required.
    target.vDelimiter = Utils.findRequiredView(source, R.id.v_delimiter, "field 'vDelimiter'");
  }

  @Override
  public void unbind() {
  }
}
