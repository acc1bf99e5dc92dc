/*
 * Binds the action bar and the timer list of TimersListFragment from its root view, one lookup per
 * field. Each lookup passes the layout id, a label naming the field and the expected class.
 */
package com.torvania.app.fragments.timers;

import android.view.View;

import butterknife.Unbinder;

import c.b.b_2;

import com.torvania.app.R;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;

public class TimersListFragment_ViewBinding implements Unbinder {
  public TimersListFragment_ViewBinding(TimersListFragment target, View source) {
    target.abActionBar = b_2.c(source, R.id.ab_action_bar, "field 'abActionBar'", DefaultActionBar.class);
    target.rvTimers = b_2.c(source, R.id.rv_timers, "field 'rvTimers'", RecyclerViewContainer.class);
  }

  @Override
  public void unbind() {
  }
}
