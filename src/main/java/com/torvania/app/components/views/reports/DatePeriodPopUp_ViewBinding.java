/*
 * Binds all fifteen views of the report period popup to the matching fields of a DatePeriodPopUp:
 * the preset rows, the preset and custom interval containers, the arrow images and date texts for
 * each end, and the Done view. ButterKnife throws on any missing id or wrong view class.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.app.R;

public class DatePeriodPopUp_ViewBinding implements Unbinder {
  /**
   * Every lookup runs against source, which is the content view the popup inflates and passes to
   * ButterKnife.bind.
   */
  public DatePeriodPopUp_ViewBinding(DatePeriodPopUp target, View source) {
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.today, "field 'tvToday'", TextView.class);
    target.tvLast7Days = Utils.findRequiredViewAsType(source, R.id.last_7_days, "field 'tvLast7Days'", TextView.class);
    target.tvLast30Days = Utils.findRequiredViewAsType(source, R.id.last_30_days, "field 'tvLast30Days'", TextView.class);
    target.tvLast180Days = Utils.findRequiredViewAsType(source, R.id.last_180_days, "field 'tvLast180Days'", TextView.class);
    target.tvLast365Days = Utils.findRequiredViewAsType(source, R.id.last_365_days, "field 'tvLast365Days'", TextView.class);
    target.tvLifetime = Utils.findRequiredViewAsType(source, R.id.lifetime, "field 'tvLifetime'", TextView.class);
    // Both containers are typed as ViewGroup, so refreshDates can toggle them whatever layout
    // class they use.
    target.vgCustomPromoItem = Utils.findRequiredViewAsType(source, R.id.rl_custom_item, "field 'vgCustomPromoItem'", ViewGroup.class);
    target.vgCustomInterval = Utils.findRequiredViewAsType(source, R.id.ll_custom_interval, "field 'vgCustomInterval'", ViewGroup.class);
    target.ivFromDateBack = Utils.findRequiredViewAsType(source, R.id.iv_from_date_back, "field 'ivFromDateBack'", ImageView.class);
    target.ivFromDateForward = Utils.findRequiredViewAsType(source, R.id.iv_from_date_forward, "field 'ivFromDateForward'", ImageView.class);
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
    target.ivToDateBack = Utils.findRequiredViewAsType(source, R.id.iv_to_date_back, "field 'ivToDateBack'", ImageView.class);
    target.ivToDateForward = Utils.findRequiredViewAsType(source, R.id.iv_to_date_forward, "field 'ivToDateForward'", ImageView.class);
    target.tvToDate = Utils.findRequiredViewAsType(source, R.id.tv_to_date, "field 'tvToDate'", TextView.class);
    // Done is bound as a TextView, which refreshDates recolors and enables or disables.
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", TextView.class);
  }

  /**
   * Empty, so the popup keeps its bound views.
   */
  @Override
  public void unbind() {
  }
}
