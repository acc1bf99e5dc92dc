/*
 * Finds the card under cv_card, the same id the timer row uses, and stores it in the tracking
 * holder as a TrackingCardView. A missing id or a view of another type raises an exception.
 */
package com.torvania.app.adapters;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.TrackingCardView;

public class PagedTimelineAdapter$TrackingCardViewHolder_ViewBinding implements Unbinder {
    public PagedTimelineAdapter$TrackingCardViewHolder_ViewBinding(PagedTimelineAdapter.TrackingCardViewHolder target, View source) {
        target.trackingCardView = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'trackingCardView'", TrackingCardView.class);
    }

  @Override
  public void unbind() {
  }
}
