/*
 * Binds the history list of TimerWorkedHistoryFragment from its root view; ButterKnife finds this
 * class by the fragment's class name plus _ViewBinding.
 */
package com.torvania.app.fragments.timers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;

public class TimerWorkedHistoryFragment_ViewBinding implements Unbinder {
  public TimerWorkedHistoryFragment_ViewBinding(TimerWorkedHistoryFragment target, View source) {
    target.rvHistoryList = b_2.c(source, R.id.rv_history_list, "field 'rvHistoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
