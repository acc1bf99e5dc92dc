/*
 * Finds the header row's container, title and arrow icon by id, and stores the container and icon
 * on the holder; each lookup fails if its id is missing or holds another view type.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedPickProjectsAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public PagedPickProjectsAdapter$HeaderViewHolder_ViewBinding(
      PagedPickProjectsAdapter.HeaderViewHolder target, View view) {
    target.vgHeader = Utils.findRequiredViewAsType(view, R.id.rl_header, "field 'vgHeader'", ViewGroup.class);
    // The title must exist as a TextView, though the holder keeps no reference to it.
    TextView headerTitle = Utils.findRequiredViewAsType(view, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.ivHeaderIcon = Utils.findRequiredViewAsType(view, R.id.iv_header_icon, "field 'ivHeaderIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
