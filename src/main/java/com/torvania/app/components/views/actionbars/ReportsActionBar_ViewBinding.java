/*
 * Binds a ReportsActionBar to its layout: the constructor finds eight views under the source view
 * and stores them in the target. These are the back, more, title and delimiter views plus the
 * period button, its label and the period and frequency selectors. ButterKnife throws when an id
 * is missing or a typed view has the wrong class.
 */
package com.torvania.app.components.views.actionbars;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvania.app.R;

public class ReportsActionBar_ViewBinding implements Unbinder {
  public ReportsActionBar_ViewBinding(ReportsActionBar target, View source) {
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.ibMore = Utils.findRequiredViewAsType(source, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched untyped, so the delimiter may be any View subclass.
    target.vDelimiter = Utils.findRequiredView(source, R.id.v_delimiter, "field 'vDelimiter'");
    target.llPeriodButton = Utils.findRequiredViewAsType(source, R.id.ll_period_button, "field 'llPeriodButton'", LinearLayout.class);
    target.tvPeriodLabel = Utils.findRequiredViewAsType(source, R.id.tv_period_label, "field 'tvPeriodLabel'", TextView.class);
    target.tvPeriodSelector = Utils.findRequiredViewAsType(source, R.id.tv_period_selector, "field 'tvPeriodSelector'", TextView.class);
    target.tvFrequencySelector = Utils.findRequiredViewAsType(source, R.id.tv_frequency_selector, "field 'tvFrequencySelector'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
