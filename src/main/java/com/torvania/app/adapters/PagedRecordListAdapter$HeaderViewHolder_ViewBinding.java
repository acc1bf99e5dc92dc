/*
 * Stores the header row's date label from a row view on a PagedRecordListAdapter.HeaderViewHolder.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedRecordListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedRecordListAdapter$HeaderViewHolder_ViewBinding(
      PagedRecordListAdapter.HeaderViewHolder target, View source) {
    // tvHeaderTitle gets the view with id tv_header_date; the lookup throws if it is missing or is
    // not a TextView.
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_date, "field 'tvHeaderTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
