package com.torvania.app.components.views.reports;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import binding.util.ViewUtils;

import com.torvania.app.R;

/**
 * DailyCalendarView is resolved from this same package, so no import is needed.
 */
public class DailyCalendarComponent_ViewBinding implements Unbinder {
  public DailyCalendarComponent_ViewBinding(DailyCalendarComponent target, View source) {
    target.vgLayout = ViewUtils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'vgLayout'", ViewGroup.class);
    target.dailyCalendarView = ViewUtils.findRequiredViewAsType(source, R.id.chart_daily_calendar, "field 'dailyCalendarView'", DailyCalendarView.class);
  }

  @Override
  public void unbind() {

  }
}
