/*
 * Binds the auto, light and dark theme option texts of SelectThemeFragment and releases them in
 * unbind(). The constructor stores the fragment so that unbind() can null all three fields.
 * Calling unbind() twice throws IllegalStateException.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;

public class SelectThemeFragment_ViewBinding implements Unbinder {
    private SelectThemeFragment target;

    public SelectThemeFragment_ViewBinding(SelectThemeFragment target, View source) {
        this.target = target;
        target.tvAuto = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'tvAuto'", TextView.class);
        target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
        target.tvDark = Utils.findRequiredViewAsType(source, R.id.tv_dark, "field 'tvDark'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectThemeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind() call hit the
        // exception above.
        this.target = null;
        target.tvAuto = null;
        target.tvLight = null;
        target.tvDark = null;
    }
}
