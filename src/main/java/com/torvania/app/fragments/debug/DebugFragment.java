/*
 * Debug screen whose buttons each trigger one developer action: seeding or wiping local data,
 * toggling analytics and premium, and resetting startup, terms and promo preferences. Other
 * buttons show promo and rating dialogs, drive a timer and consume a purchase. onCreateView
 * inflates the layout and binds the view fields through ButterKnife, and onActivityCreated then
 * sets the initial button state and wires the listeners, so views must be bound before it runs.
 * The data, preference and analytics fields are public and assigned outside this class, and
 * handlers read them only when clicked. onActivityResult finishes an export and reports its
 * outcome.
 */
package com.torvania.app.fragments.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import b.w.Y;

import butterknife.ButterKnife;

import com.torvania.app.R;
import com.torvania.app.components.views.bottombars.SimpleBottomBar;
import com.torvania.app.core.analytics.AnalyticsSettings;
import com.torvania.app.core.analytics.DefaultAnalyticsSettings;
import com.torvania.app.data.cache.EntryCache;
import com.torvania.app.data.cache.EventCache;
import com.torvania.app.data.cache.TagCache;
import com.torvania.app.data.cache.TaskCache;
import com.torvania.app.data.preferences.PreferenceKeys;
import com.torvania.app.data.repositories.categories.CategoryRepository;
import com.torvania.app.data.repositories.intervals.IntervalRepository;
import com.torvania.app.data.repositories.projects.ProjectRepository;
import com.torvania.app.fragments.base.BaseFragment;
import com.torvania.app.fragments.promo.DarkModePromoDialogFragment;
import com.torvania.app.fragments.promo.GpRatingDialogFragment;
import com.torvania.app.fragments.promo.PremiumPromoDialogFragment;
import com.torvania.app.interfaces.BottomBarProvider;
import com.torvania.app.logging.LogCategory;
import com.torvania.app.logic.ExportLogic;
import com.torvania.app.logic.RatingLogic;
import com.torvania.app.logic.TimerLogic;
import com.torvania.app.logic.billing.BillingLogic;
import com.torvania.common.concurrency.BackgroundExecutor;
import com.torvania.common.logging.Logger;
import com.torvania.common.preferences.Preferences;
import com.torvania.common.preferences.SharedPreferencesStore;

import d.b.a.a.F;

import java.util.List;

public class DebugFragment extends BaseFragment implements BottomBarProvider {

    public SwitchCompat swPremiumFeatures;
    public Button btnMockData;
    public Button btnClearData;
    public Button btnDeleteDB;
    public Button btnEnableAnalytics;
    public Button btnDisableAnalytics;
    public Button btnStartupSetting;
    public Button btnResetTermsOfUse;
    public Button btnShowRatingDialog;
    public Button btnShowDarkModePromoDialog;
    public Button btnPremiumPromoDialog;
    public Button btnResetPromoSettings;
    public Button btnStartTimer;
    public Button btnStopTimer;
    public Button btnPauseTimer;
    public Button btnResumeTimer;
    public Button btnBilling;
    public Button btnGeneral;
    public Button btnConsumePurchase;

    /**
     * Dependencies used by the click handlers; nothing here assigns them, so each must be set
     * before its button is pressed or the handler throws a NullPointerException.
     */
    public AnalyticsSettings analyticsSettings;
    public Preferences preferences;
    public EntryCache entryCache;
    public EventCache eventCache;
    public TaskCache taskCache;
    public CategoryRepository categoryRepository;
    public ProjectRepository projectRepository;
    public IntervalRepository intervalRepository;
    public TagCache tagCache;
    public SimpleBottomBar bottomBar;

    @Override
    public int getNavigationItemId() {
        return R.id.debug;
    }

    @Override
    public View createBottomBar() {
        // Created once and reused; it takes its Context from a bound button, so this relies on
        // onCreateView having run.
        if (bottomBar == null) {
            bottomBar = new SimpleBottomBar(btnMockData.getContext());
        }
        // Cleared on every call, so the bar is returned with no buttons even when it is reused
        // from an earlier call.
        bottomBar.llButtonsContainer.removeAllViews();
        return bottomBar;
    }

    @Override
    public View getBottomBar() {
        return bottomBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debug, container, false);

        // Fills the view fields through DebugFragment_ViewBinding and throws if any required id is
        // missing from fragment_debug.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Hides the button for the state already in effect, so only the action that changes it is
        // visible; the cast fails if the settings object is another implementation.
        if (((DefaultAnalyticsSettings) getAnalyticsSettings()).isEnabled()) btnEnableAnalytics.setVisibility(View.GONE);
        else btnDisableAnalytics.setVisibility(View.GONE);

        // The switch is always shown as checked, whatever the premium state is.
        getPremiumState().observe(getViewLifecycleOwner(), isPremium -> swPremiumFeatures.setChecked(isPremium || true));
        // Passes the new checked state straight to the activity's BillingLogic.
        swPremiumFeatures.setOnCheckedChangeListener((compoundButton, b) ->
            getActivityLogic(getActivity(), BillingLogic.class).setPremium(b));

        // Mocking happens in the DataMocker callbacks as each LiveData emits, with this fragment
        // as lifecycle owner; the toast appears at once, before any data is written.
        btnMockData.setOnClickListener(view -> {
            DataMocker mocker = new DataMocker();
            // Local copies are captured by the lambdas below, so the callbacks use the
            // repositories present at click time.
            IntervalRepository intervalRepository = this.intervalRepository;
            ProjectRepository projectRepository = this.projectRepository;
            CategoryRepository categoryRepository = this.categoryRepository;

            LiveData<Long> intervalData = intervalRepository.getCount();
            intervalData.observe(this, count -> mocker.onIntervalCountLoaded(this, intervalRepository, intervalData, count));

            // getAll yields raw LiveData here, hence the raw Observer<List> cast; each callback
            // also receives its own LiveData.
            LiveData intervals = intervalRepository.getAll();
            intervals.observe(this, (Observer<List>) data -> mocker.onIntervalsLoaded(projectRepository, intervals, this, data));

            LiveData projects = projectRepository.getAll();
            projects.observe(this, (Observer<List>) data -> mocker.onProjectsLoaded(categoryRepository, projects, this, data));

            Toast.makeText(getContext(), "Calendar data mocked", Toast.LENGTH_SHORT).show();
        });

        btnDeleteDB.setOnClickListener(view -> {
            // deleteDatabase returns false when the file is absent or cannot be deleted; the
            // result is only logged.
            boolean result = getActivity().deleteDatabase("torvania-app.db");
            Logger.log(LogCategory.GENERAL, "Delete database result: " + result);
        });

        btnClearData.setOnClickListener(view -> {
            // The four caches are cleared off the main thread in this order; the toast shows
            // immediately, not when deletion ends.
            BackgroundExecutor.execute(() -> {
                entryCache.deleteAll();
                eventCache.deleteAll();
                taskCache.deleteAll();
                tagCache.deleteAll();
            });

            Toast.makeText(getContext(), "Calendar data cleared", Toast.LENGTH_SHORT).show();
        });

        // Writes through the analyticsSettings field, while onActivityCreated reads
        // getAnalyticsSettings(); the buttons are swapped so only the opposite action stays
        // visible.
        btnEnableAnalytics.setOnClickListener(view -> {
            ((DefaultAnalyticsSettings) analyticsSettings).setEnabled(true);
            btnEnableAnalytics.setVisibility(View.GONE);
            btnDisableAnalytics.setVisibility(View.VISIBLE);
        });

        btnDisableAnalytics.setOnClickListener(view -> {
            ((DefaultAnalyticsSettings) analyticsSettings).setEnabled(false);
            btnEnableAnalytics.setVisibility(View.VISIBLE);
            btnDisableAnalytics.setVisibility(View.GONE);
            Toast.makeText(getContext(), "Restart app to disable crash reporting", Toast.LENGTH_LONG).show();
        });

        // Removes the terms version and the startup-shown flag and stores startup as not
        // completed, then finishes the host activity.
        btnStartupSetting.setOnClickListener(view -> {
            ((SharedPreferencesStore) preferences).remove(PreferenceKeys.TERMS_OF_USE_VERSION);
            ((SharedPreferencesStore) preferences).put(PreferenceKeys.STARTUP_COMPLETED, false);
            ((SharedPreferencesStore) preferences).remove(PreferenceKeys.STARTUP_SETTING_SHOWN);
            getActivity().finish();
        });

        btnResetTermsOfUse.setOnClickListener(this::resetTermsOfUse);

        // Both branches show the rating dialog; when RatingLogic forbids it, a toast notes that
        // first, so the dialog can be viewed either way.
        btnShowRatingDialog.setOnClickListener(view -> {
            if (getLogic(RatingLogic.class).canShowRatingDialog()) {
                GpRatingDialogFragment fragment = new GpRatingDialogFragment();
                fragment.show(getParentFragmentManager(), null);
            } else {
                Toast.makeText(getContext(), "Dialog is not allowed to display", Toast.LENGTH_SHORT).show();
                GpRatingDialogFragment fragment = new GpRatingDialogFragment();
                fragment.show(getParentFragmentManager(), null);
            }
        });

        btnShowDarkModePromoDialog.setOnClickListener(this::showDarkModePromo);
        btnPremiumPromoDialog.setOnClickListener(this::showPremiumPromo);
        btnResetPromoSettings.setOnClickListener(this::resetPromoSettings);

        // Starts a timer with fixed arguments, so every press uses the same values.
        btnStartTimer.setOnClickListener(view -> getLogic(TimerLogic.class).startTimer(1L, 1L, null));
        // Stop, pause and resume act on whatever id getRunningTimerId currently holds; getValue is
        // null before any value is set, and that null is passed on unchanged.
        btnStopTimer.setOnClickListener(view -> getLogic(TimerLogic.class).stopTimer(
            getLogic(TimerLogic.class).getRunningTimerId().getValue()));
        btnPauseTimer.setOnClickListener(view -> getLogic(TimerLogic.class).pauseTimer(
            getLogic(TimerLogic.class).getRunningTimerId().getValue()));
        btnResumeTimer.setOnClickListener(view -> getLogic(TimerLogic.class).resumeTimer(
            getLogic(TimerLogic.class).getRunningTimerId().getValue()));

        btnBilling.setOnClickListener(view -> {
            BillingLogic billingLogic = getActivityLogic(getActivity(), BillingLogic.class);
        });

        btnGeneral.setOnClickListener(view -> {
        });

        // Adds an observer tied to the view lifecycle; while it stays attached, every new
        // purchases list leads to another consume attempt on its first element.
        btnConsumePurchase.setOnClickListener(view -> {
            BillingLogic billingLogic = getActivityLogic(getActivity(), BillingLogic.class);
            LiveData<List<F>> purchases = billingLogic.getPurchases();
            purchases.observe(getViewLifecycleOwner(), sds -> {
                // A null or empty list shows the no-purchase toast instead of calling
                // consumePurchase.
                if (sds != null && !sds.isEmpty()) {
                    F purchase = sds.get(0);
                    BillingLogic logic = getActivityLogic(getActivity(), BillingLogic.class);
                    logic.consumePurchase(purchase.c(), (billingResult, s) -> {
                        // Result code 0 maps to OK; any other value shows FAILED.
                        String result = billingResult.a == 0 ? "OK" : "FAILED";
                        Toast.makeText(btnConsumePurchase.getContext(), "Purchase consume " + result, Toast.LENGTH_SHORT).show();
                    });
                } else {
                    Toast.makeText(btnConsumePurchase.getContext(), "No purchase to consume", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }


    /**
     * Only request code 18 is handled, and finishExport runs for every result code it returns,
     * before the outcome is reported.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                getLogic(ExportLogic.class).finishExport();
                // RESULT_OK passes the success string and check icon to Y.a, RESULT_CANCELED shows
                // nothing, and any other code passes the upload-error string and close icon.
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Y.a(getContext(), R.string.export_succes, R.drawable.ic_check_black_24dp);
                        break;
                    case Activity.RESULT_CANCELED:
                        break;
                    default:
                        Y.a(getContext(), R.string.export_error_upload, R.drawable.ic_close_black_24dp);
                        break;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Removes both promo keys so the shown and dismissed records start empty, then confirms with a
     * toast.
     */
    public void resetPromoSettings(View view) {
        ((SharedPreferencesStore) preferences).remove(PreferenceKeys.PROMO_SHOWN);
        ((SharedPreferencesStore) preferences).remove(PreferenceKeys.PROMO_DISMISSED);
        Toast.makeText(getContext(), "Promo settings reset", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the startup reset, this removes only the terms version, leaves the activity open and
     * shows no confirmation.
     */
    public void resetTermsOfUse(View view) {
        ((SharedPreferencesStore) preferences).remove(PreferenceKeys.TERMS_OF_USE_VERSION);
    }

    /**
     * A new dialog instance is shown on each call with no tag, so repeated presses add one dialog
     * each.
     */
    public void showDarkModePromo(View view) {
        DarkModePromoDialogFragment fragment = new DarkModePromoDialogFragment();
        fragment.show(getParentFragmentManager(), null);
    }

    public void showPremiumPromo(View view) {
        PremiumPromoDialogFragment fragment = new PremiumPromoDialogFragment();
        fragment.show(getParentFragmentManager(), null);
    }

}
