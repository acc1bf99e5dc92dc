/*
 * Finds the new-record button in a row view and stores it on a
 * PagedRecordListAdapter.NewRecordButtonViewHolder.
 */
package com.torvania.app.adapters;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.ButtonChipView;

public class PagedRecordListAdapter$NewRecordButtonViewHolder_ViewBinding implements Unbinder {
  public PagedRecordListAdapter$NewRecordButtonViewHolder_ViewBinding(
      PagedRecordListAdapter.NewRecordButtonViewHolder target, View source) {
    // Throws if btn_new_record is missing or is not a ButtonChipView.
    target.btnNewRecord = Utils.findRequiredViewAsType(source, R.id.btn_new_record, "field 'btnNewRecord'", ButtonChipView.class);
  }

  @Override
  public void unbind() {
  }
}
