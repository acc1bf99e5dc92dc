/*
 * Binds the settings rows, fills them from the StorageViewModel's stored preferences, and gives
 * each row a click listener. The view model is fetched in onCreate, before onViewCreated reads
 * storage from it. Two fragment results feed back into the screen: the theme sheet's result goes
 * to a SettingsFragmentListener, which also subscribes to observeIsPremiumActive(), and the
 * day-of-week result is saved to storage and then shown. Both result listeners are tied to the
 * view lifecycle.
 */
package com.torvania.app.fragments.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torvania.app.R;
import app.model.DisplayHelpers;
import com.torvania.app.components.views.containers.ScrollViewContainer;
import com.torvania.app.viewmodel.StorageViewModel;

import app.model.ThemeMode;
import app.storage.PreferenceKeys;

/**
 * Settings screen: backup, export, first day of week, theme, the 24-hour switch, the terms and
 * privacy pages, usage reporting and licences. Ten taps on the version row open customer care.
 */
public class SettingsFragment extends Hilt_SettingsFragment {
    public ImageView ivBoostedIcon;
    public View actionBar;
    public ScrollViewContainer scInfoPanel;
    public RelativeLayout rrBackupRestoreRow;
    public RelativeLayout rrExportDataRow;
    public TextView tvHourFormatExample;
    public SwitchCompat switchHourFormat;
    public ViewGroup vgTheme;
    public TextView tvTheme;
    public ViewGroup vgFirstDayOfWeekRow;
    public TextView tvFirstDayOfWeek;
    public RelativeLayout rrAppVersionRow;
    public TextView tvAppVersion;
    public RelativeLayout rrTermsOfUse;
    public RelativeLayout rrPrivacyPolicy;
    public RelativeLayout rrUsageRow;
    public RelativeLayout rrThirdSoftRow;
    public StorageViewModel viewModel;
    /**
     * Tap counter for the version row, read and reset only in that row's click listener; as a
     * fragment field it is not reset when the view is rebuilt.
     */
    public int selectedDayIndex;

    @Override
    public int getLayout() {
        return R.layout.fragment_settings;
    }

    @Override
    public int getFragmentId() {
        return R.id.settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so it exists before onViewCreated reads viewModel.storage.
        viewModel = getViewModel(StorageViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivBoostedIcon = view.findViewById(R.id.iv_boosted_icon);
        actionBar = view.findViewById(R.id.action_bar);
        scInfoPanel = view.findViewById(R.id.sv_info_panel);
        rrBackupRestoreRow = view.findViewById(R.id.rr_backup_restore_row);
        rrExportDataRow = view.findViewById(R.id.rr_export_data_row);
        tvHourFormatExample = view.findViewById(R.id.tv_hour_format_example);
        switchHourFormat = view.findViewById(R.id.switch_hour_format_opt_in);
        vgTheme = view.findViewById(R.id.rr_theme_row);
        tvTheme = view.findViewById(R.id.tv_theme);
        vgFirstDayOfWeekRow = view.findViewById(R.id.rr_first_day_of_week_row);
        tvFirstDayOfWeek = view.findViewById(R.id.tv_first_day_of_week);
        rrAppVersionRow = view.findViewById(R.id.rl_app_version);
        tvAppVersion = view.findViewById(R.id.tv_app_version);
        rrTermsOfUse = view.findViewById(R.id.rr_terms_of_use_row);
        rrPrivacyPolicy = view.findViewById(R.id.rr_privacy_policy_row);
        rrUsageRow = view.findViewById(R.id.rr_usage_row);
        rrThirdSoftRow = view.findViewById(R.id.rr_third_lib_row);

        // The switch is checked before its listener is attached, so restoring the stored value
        // does not fire SettingsCheckedChangeListener.
        boolean use24Hour = viewModel.storage.get(PreferenceKeys.use24HourFormat);
        switchHourFormat.setChecked(use24Hour);
        switchHourFormat.setOnCheckedChangeListener(new SettingsCheckedChangeListener(this, 0));
        // The example is set from the stored value at view creation: true shows the 13:00 string,
        // false the 1:00 PM string.
        tvHourFormatExample.setText(use24Hour ? R.string.format_13_00 : R.string.format_1_00_pm);

        String theme = viewModel.storage.get(PreferenceKeys.theme);
        // Any stored value other than the DARK or LIGHT enum names, null included, shows the auto
        // label.
        tvTheme.setText(ThemeMode.DARK.name().equals(theme) ? R.string.theme_dark
                : ThemeMode.LIGHT.name().equals(theme) ? R.string.theme_light : R.string.theme_auto);
        // Uses the same mapping as the day-of-week result listener below, so stored and freshly
        // picked days display alike.
        showFirstDayOfWeek(viewModel.storage.get(PreferenceKeys.firstDayOfWeek));
        // If the package lookup fails, the version text keeps its layout value.
        try {
            PackageInfo info = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0);
            tvAppVersion.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Each int picks the row's case inside SettingsNavigationClickListener; the rows get
        // distinct values 0 to 7.
        rrBackupRestoreRow.setOnClickListener(new SettingsNavigationClickListener(this, 0));
        rrExportDataRow.setOnClickListener(new SettingsNavigationClickListener(this, 1));
        vgFirstDayOfWeekRow.setOnClickListener(new SettingsNavigationClickListener(this, 2));
        vgTheme.setOnClickListener(new SettingsNavigationClickListener(this, 3));
        rrTermsOfUse.setOnClickListener(new SettingsNavigationClickListener(this, 4));
        rrPrivacyPolicy.setOnClickListener(new SettingsNavigationClickListener(this, 5));
        rrUsageRow.setOnClickListener(new SettingsNavigationClickListener(this, 6));
        rrThirdSoftRow.setOnClickListener(new SettingsNavigationClickListener(this, 7));
        rrAppVersionRow.setOnClickListener(v -> {
            // Counts taps. When the count reaches 10 (for example, 9 goes to 10), it resets to
            // 0 and opens customer care.
            selectedDayIndex++;
            if (selectedDayIndex >= 10) {
                selectedDayIndex = 0;
                DisplayHelpers.navigateWithArg(R.id.action_settingsFragment_to_customerCareFragment, findNavController());
            }
        });

        SettingsFragmentListener listener = new SettingsFragmentListener(this);
        // Bound to the view lifecycle owner, so the listener is removed when the view is destroyed
        // and registered again on the next onViewCreated.
        getParentFragmentManager().setFragmentResultListener("RESULT_SELECTED_THEME",
                getViewLifecycleOwner(), listener);
        getParentFragmentManager().setFragmentResultListener("RESULT_SELECTED_DAY_OF_WEEK",
                getViewLifecycleOwner(), (key, result) -> {
                    // The value is stored before it is shown; a result without the key passes null
                    // here, and showFirstDayOfWeek then shows Monday.
                    viewModel.storage.set(PreferenceKeys.firstDayOfWeek, result.getString(key));
                    showFirstDayOfWeek(result.getString(key));
                });
        // The same listener object that handles the theme result also receives the premium-status
        // stream.
        observeIsPremiumActive().subscribe(listener);
    }

    /** The stored day (MONDAY, SATURDAY or SUNDAY, the sheet's choices) by the name the sheet shows. */
    private void showFirstDayOfWeek(String day) {
        // For example "SATURDAY" shows the Saturday label, while null or any unmatched name falls
        // through to Monday.
        tvFirstDayOfWeek.setText("SUNDAY".equals(day) ? R.string.day_sunday
                : "SATURDAY".equals(day) ? R.string.day_saturday : R.string.day_monday);
    }
}
