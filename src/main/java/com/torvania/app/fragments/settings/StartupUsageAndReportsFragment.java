/*
 * Binds the onboarding views, wires the continue and learn-more buttons to
 * StartupUsageClickListener, and keeps the reports checkbox in step with the usage screen's
 * result. The StorageViewModel is fetched in onCreate, before the view is built. A result bundle
 * without the flag checks the box, because the read defaults to true.
 */
package com.torvania.app.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvania.app.R;
import com.torvania.app.viewmodel.StorageViewModel;

/**
 * First onboarding screen: terms of use, the opt-in to usage and crash reports, and the button that
 * accepts them and opens the main screen.
 */
public class StartupUsageAndReportsFragment extends Hilt_StartupUsageAndReportsFragment {
    public ImageView ivLogo;
    public LinearLayout llContent;
    public TextView tvEulaPrivacy;
    public LinearLayout llAnalyticsContainer;
    public CheckBox cbReportsOptIn;
    public View ubLearnMore;
    public View fbAcceptContinue;
    public StorageViewModel onboardingViewModel;

    @Override
    public int getLayout() {
        return R.layout.fragment_startup_usage_and_reports;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardingViewModel = getViewModel(StorageViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The logo is found by the same view id the settings screen uses for its icon.
        ivLogo = view.findViewById(R.id.iv_boosted_icon);
        llContent = view.findViewById(R.id.ll_content);
        tvEulaPrivacy = view.findViewById(R.id.tv_eula_privacy);
        llAnalyticsContainer = view.findViewById(R.id.ll_analytics_container);
        // findViewById casts to the field type, so the view with this id must be a CheckBox or a
        // subclass of it.
        cbReportsOptIn = view.findViewById(R.id.switch_reports_opt_in);
        ubLearnMore = view.findViewById(R.id.ub_learn_more);
        fbAcceptContinue = view.findViewById(R.id.fb_continue);
        // The int picks the action inside StartupUsageClickListener: 0 for continue, 1 for learn
        // more.
        fbAcceptContinue.setOnClickListener(new StartupUsageClickListener(this, 0));
        ubLearnMore.setOnClickListener(new StartupUsageClickListener(this, 1));
        // The usage screen hands its switch back under KEY_ANALYTICS_ENABLED; the box follows it.
        getParentFragmentManager().setFragmentResultListener("KEY_ANALYTICS_ENABLED", getViewLifecycleOwner(),
                (key, result) -> cbReportsOptIn.setChecked(result.getBoolean("KEY_ANALYTICS_ENABLED", true)));
    }
}
