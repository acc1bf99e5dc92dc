/*
 * Binds the header row of PagedSelectMultipleProjectsAdapter: it stores the ll_archived group and
 * the header icon on the holder and checks that a title label is present in the row.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedSelectMultipleProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedSelectMultipleProjectsAdapter$HeaderViewHolder_ViewBinding(
      PagedSelectMultipleProjectsAdapter.HeaderViewHolder target, View source) {
    target.btnArchived = Utils.findRequiredViewAsType(source, R.id.ll_archived, "field 'btnArchived'", ViewGroup.class);
    // the title view is only required to exist; it is not kept on the holder
    TextView tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    // ivHeaderIcon is the image that onBindViewHolder swaps between up and down arrows.
    target.ivHeaderIcon = Utils.findRequiredViewAsType(source, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
