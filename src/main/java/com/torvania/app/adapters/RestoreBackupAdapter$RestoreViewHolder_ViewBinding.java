/*
 * Fills a RestoreViewHolder's date TextView from its row view, throwing if that id is absent or
 * not a TextView; unbind clears nothing.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class RestoreBackupAdapter$RestoreViewHolder_ViewBinding implements Unbinder {
  public RestoreBackupAdapter$RestoreViewHolder_ViewBinding(
      RestoreBackupAdapter.RestoreViewHolder target, View source) {
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
