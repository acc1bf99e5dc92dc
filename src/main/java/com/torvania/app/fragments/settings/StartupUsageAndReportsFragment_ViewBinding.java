/*
 * Binds seven views of StartupUsageAndReportsFragment and clears them in unbind(). They are a
 * logo, a content layout, an EULA and privacy text, an analytics container, a reports opt-in check
 * box, a learn-more button and a continue button. The constructor keeps the fragment so that
 * unbind() can null the same seven fields. A second unbind() throws IllegalStateException.
 */
package com.torvania.app.fragments.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.Utils;

import com.torvania.app.R;
import com.torvania.app.components.views.FloatingBottomButton;
import com.torvania.app.components.views.UnderlineButton;

public class StartupUsageAndReportsFragment_ViewBinding implements Unbinder {
    private StartupUsageAndReportsFragment target;

    public StartupUsageAndReportsFragment_ViewBinding(StartupUsageAndReportsFragment target, View source) {
        this.target = target;
        // ivLogo uses the iv_boosted_icon id that SettingsFragment binds as ivBoostedIcon. Each
        // binding looks only inside the root view passed to its own constructor.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_boosted_icon, "field 'ivLogo'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvEulaPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_eula_privacy, "field 'tvEulaPrivacy'", TextView.class);
        target.llAnalyticsContainer = Utils.findRequiredViewAsType(source, R.id.ll_analytics_container, "field 'llAnalyticsContainer'", LinearLayout.class);
        // The id switch_reports_opt_in is bound here as a CheckBox but as a SwitchCompat in
        // UsageAndCrashReportingFragment; the class argument differs per screen for the same id
        // name.
        target.cbReportsOptIn = Utils.findRequiredViewAsType(source, R.id.switch_reports_opt_in, "field 'cbReportsOptIn'", CheckBox.class);
        target.ubLearnMore = Utils.findRequiredViewAsType(source, R.id.ub_learn_more, "field 'ubLearnMore'", UnderlineButton.class);
        target.fbAcceptContinue = Utils.findRequiredViewAsType(source, R.id.fb_continue, "field 'fbAcceptContinue'", FloatingBottomButton.class);
    }

    @Override
    public void unbind() {
        StartupUsageAndReportsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivLogo = null;
        target.llContent = null;
        target.tvEulaPrivacy = null;
        target.llAnalyticsContainer = null;
        target.cbReportsOptIn = null;
        target.ubLearnMore = null;
        target.fbAcceptContinue = null;
    }
}
