/*
 * Binds every view a TimerCardView uses: the card, the project and task names, the task checkbox,
 * the countdown timer, five action containers (start, pause, resume, skip, end), the icon and text
 * for start and resume, and two delimiters. Fields are filled in the order written, from views
 * found under the source view, and any missing id stops the binding with an exception.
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

public class TimerCardView_ViewBinding implements Unbinder {
  public TimerCardView_ViewBinding(TimerCardView target, View source) {
    target.cvCard = Utils.findRequiredViewAsType(source, R.id.cv_timer_card, "field 'cvCard'", CardView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_timer_project_name, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    // The checkbox is found under id iv_checkbox but must be a BoostedCheckBox, and cd_timer must
    // be a CountdownChronometerView; a view of another type at either id makes the lookup throw.
    target.cbTaskCheckBox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'cbTaskCheckBox'", BoostedCheckBox.class);
    target.cvTimer = Utils.findRequiredViewAsType(source, R.id.cd_timer, "field 'cvTimer'", CountdownChronometerView.class);
    // Start and resume each bind a container plus its own icon and text, while pause, skip and end
    // bind only their containers.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.ll_action_start, "field 'btnStart'", ViewGroup.class);
    target.ivActionStart = Utils.findRequiredViewAsType(source, R.id.iv_action_start, "field 'ivActionStart'", ImageView.class);
    target.tvActionStart = Utils.findRequiredViewAsType(source, R.id.tv_action_start, "field 'tvActionStart'", TextView.class);
    target.btnPause = Utils.findRequiredViewAsType(source, R.id.ll_action_pause, "field 'btnPause'", ViewGroup.class);
    target.btnResume = Utils.findRequiredViewAsType(source, R.id.ll_action_resume, "field 'btnResume'", ViewGroup.class);
    target.ivActionResume = Utils.findRequiredViewAsType(source, R.id.iv_action_resume, "field 'ivActionResume'", ImageView.class);
    target.tvActionResume = Utils.findRequiredViewAsType(source, R.id.tv_action_resume, "field 'tvActionResume'", TextView.class);
    target.btnSkip = Utils.findRequiredViewAsType(source, R.id.ll_action_skip, "field 'btnSkip'", ViewGroup.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.ll_action_end, "field 'btnEnd'", ViewGroup.class);
    // The delimiters use findRequiredView with no type, so any kind of View passes and only
    // presence is checked.
    target.vDelimiterFirst = Utils.findRequiredView(source, R.id.v_delimiter_first, "field 'vDelimiterFirst'");
    target.vDelimiterSecond = Utils.findRequiredView(source, R.id.v_delimiter_second, "field 'vDelimiterSecond'");
  }

  @Override
  public void unbind() {
  }
}
