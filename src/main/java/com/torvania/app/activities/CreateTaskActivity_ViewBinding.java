/*
 * Wires CreateTaskActivity's view fields to views found under a given root, one lookup per layout
 * ID, each tagged with a string naming the field it fills. Every assignment happens in the
 * constructor, so the fields are set as soon as the binding object exists.
 */
package com.torvania.app.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  public CreateTaskActivity_ViewBinding(CreateTaskActivity target, View source) {
    // The dialog background and the dialog are looked up without a type argument, so they are
    // assigned as plain views, while the other fields get a requested class such as
    // ActionEditText.
    target.vDialogBackground = ViewUtils.findRequiredView(source, R.id.v_dialog_bg, "field 'vDialogBackground'");
    target.vDialog = ViewUtils.findRequiredView(source, R.id.v_dialog, "field 'vDialog'");
    target.vgProjectRow = ViewUtils.findRequiredViewAsType(source, R.id.ll_project_row, "field 'vgProjectRow'", ViewGroup.class);
    target.ivProjectColor = ViewUtils.findRequiredViewAsType(source, R.id.iv_project_color, "field 'ivProjectColor'", ImageView.class);
    target.tvProjectName = ViewUtils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.etTaskName = ViewUtils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", ActionEditText.class);
    target.ivDeleteTask = ViewUtils.findRequiredViewAsType(source, R.id.iv_delete_task, "field 'ivDeleteTask'", ImageView.class);
    target.btnSave = ViewUtils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
