package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;

/**
 * Binds the three theme choices. Each of tv_auto, tv_light and tv_dark must be present as a
 * TextView.
 */
public class SelectThemeFragment_ViewBinding implements Unbinder {

    public SelectThemeFragment_ViewBinding(SelectThemeFragment target, View source) {
        target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
        target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
        target.tvDark = Utils.findRequiredViewAsType(source, R.id.tv_dark, "field 'tvDark'", TextView.class);
    }
}
