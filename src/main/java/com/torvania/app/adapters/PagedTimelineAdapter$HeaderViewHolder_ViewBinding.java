/*
 * Looks up the header row's title text, total-time chronometer and delimiter in the inflated row
 * view and assigns them to the holder's fields. ButterKnife's required lookups throw an exception
 * naming the field when an id is missing from the layout.
 */
package com.torvania.app.adapters;

import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class PagedTimelineAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public PagedTimelineAdapter$HeaderViewHolder_ViewBinding(PagedTimelineAdapter.HeaderViewHolder target, View source) {
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tvHeaderTitle'", TextView.class);
        target.chrTotalDateTime = Utils.findRequiredViewAsType(source, R.id.chr_timer, "field 'chrTotalDateTime'", Chronometer.class);
        target.vDelimiter = Utils.findRequiredView(source, R.id.v_delimiter, "field 'vDelimiter'");
    }

  @Override
  public void unbind() {
  }
}
