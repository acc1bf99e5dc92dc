/*
 * Fills DailyCalendarComponent's layout container and its DailyCalendarView chart from views under
 * the given root, using ButterKnife's required typed lookups, which throw an IllegalStateException
 * naming the field on a missing or mistyped view.
 */
package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.torvania.app.R;

public class DailyCalendarComponent_ViewBinding implements Unbinder {
  public DailyCalendarComponent_ViewBinding(DailyCalendarComponent target, View source) {
    target.vgLayout = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'vgLayout'", ViewGroup.class);
    target.dailyCalendarView = Utils.findRequiredViewAsType(source, R.id.chart_daily_calendar, "field 'dailyCalendarView'", DailyCalendarView.class);
  }

  @Override
  public void unbind() {

  }
}
