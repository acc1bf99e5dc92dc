package com.torvania.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class RestoreBackupAdapter$RestoreViewHolder_ViewBinding implements Unbinder {
  /**
   * Fills tvDate of target from the view under source with the tv_date id.
   */
  public RestoreBackupAdapter$RestoreViewHolder_ViewBinding(
      RestoreBackupAdapter.RestoreViewHolder target, View source) {
    target.tvDate = b_2.b(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }
}
