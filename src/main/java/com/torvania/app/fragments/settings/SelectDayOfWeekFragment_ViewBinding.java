/*
 * Binds three day texts of SelectDayOfWeekFragment from the root view by id, one each for Monday,
 * Saturday and Sunday. Only these three day views are bound here.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;

public class SelectDayOfWeekFragment_ViewBinding implements Unbinder {

    public SelectDayOfWeekFragment_ViewBinding(SelectDayOfWeekFragment target, View source) {
        target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tv_monday, "field 'tvMonday'", TextView.class);
        target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tv_saturday, "field 'tvSaturday'", TextView.class);
        target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tv_sunday, "field 'tvSunday'", TextView.class);
    }
}
