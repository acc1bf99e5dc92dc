/*
 * Finds the card under the cv_card id in the inflated row and stores it in the timer holder. A
 * missing id or a view that is not a TimerCardView raises an exception.
 */
package com.torvania.app.adapters;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.TimerCardView;

public class PagedTimelineAdapter$TimerViewHolder_ViewBinding implements Unbinder {
    public PagedTimelineAdapter$TimerViewHolder_ViewBinding(PagedTimelineAdapter.TimerViewHolder target, View source) {
        target.timerCardView = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'timerCardView'", TimerCardView.class);
    }

  @Override
  public void unbind() {
  }
}
