/*
 * Declares a Dagger module that fills the graph's map of view models keyed by class, and provides
 * three further objects to the graph. Each @Binds @IntoMap method adds one entry: the key is the
 * concrete view model class, and the value is that class bound as a plain ViewModel, so code
 * holding the map can find a view model by its class. The @Provides methods are static because an
 * abstract module is never instantiated. They supply the power manager, the Firebase instance id
 * and the single persisted log repository. Dagger checks all of this at compile time, so a
 * repeated class key or a view model it cannot construct fails the build rather than a lookup.
 */
package com.torvania.app.di.modules;

import android.content.Context;
import android.os.PowerManager;

import androidx.lifecycle.ViewModel;

import com.torvania.app.viewmodel.BatteryOptimizationViewModel2;
import com.torvania.app.viewmodel.NewProjectViewModel;
import com.torvania.app.viewmodel.PreferencesViewModel;
import com.torvania.app.viewmodel.ThemeViewModel;
import com.torvania.app.viewmodel.UseCaseViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The view models of com.torvania.app.viewmodel, by class, and what only they take from the graph.
 */
@Module
public abstract class ViewModelBindings {

    /**
     * Unscoped, so every injection asks the Context again; the cast holds because POWER_SERVICE is
     * the power manager's service name.
     */
    @Provides
    static PowerManager powerManager(Context context) {
        // The method is not @Nullable, so if getSystemService returned null, Dagger would throw at
        // injection instead of passing null on.
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    @Binds
    @IntoMap
    @ClassKey(BatteryOptimizationViewModel2.class)
    abstract ViewModel batteryOptimizationViewModel2(BatteryOptimizationViewModel2 viewModel);

    @Binds
    @IntoMap
    @ClassKey(PreferencesViewModel.class)
    abstract ViewModel preferencesViewModel(PreferencesViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(ThemeViewModel.class)
    abstract ViewModel themeViewModel(ThemeViewModel viewModel);

    /**
     * The reports package has its own LocalStorageViewModel, so both classes are written with full
     * names, since only one could be imported. The keys are two distinct classes, so both entries
     * sit in the map side by side; the other one is bound further down.
     */
    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.LocalStorageViewModel.class)
    abstract ViewModel reportsLocalStorageViewModel(com.torvania.app.viewmodel.reports.LocalStorageViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(UseCaseViewModel.class)
    abstract ViewModel useCaseViewModel(UseCaseViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(NewProjectViewModel.class)
    abstract ViewModel newProjectViewModel(NewProjectViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.TrackedDurationViewModel.class)
    abstract ViewModel trackedDurationViewModel(com.torvania.app.viewmodel.reports.TrackedDurationViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.TrackedProjectsViewModel.class)
    abstract ViewModel trackedProjectsViewModel(com.torvania.app.viewmodel.reports.TrackedProjectsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.TrackedTasksViewModel.class)
    abstract ViewModel trackedTasksViewModel(com.torvania.app.viewmodel.reports.TrackedTasksViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.TrackedRangeViewModel.class)
    abstract ViewModel trackedRangeViewModel(com.torvania.app.viewmodel.reports.TrackedRangeViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.FirstRecordViewModel.class)
    abstract ViewModel firstRecordViewModel(com.torvania.app.viewmodel.reports.FirstRecordViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.ListSettingsViewModel.class)
    abstract ViewModel listSettingsViewModel(com.torvania.app.viewmodel.ListSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.PendingChangesViewModel.class)
    abstract ViewModel pendingChangesViewModel(com.torvania.app.viewmodel.PendingChangesViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.ProjectsViewModel.class)
    abstract ViewModel projectsViewModel(com.torvania.app.viewmodel.ProjectsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.ReportSummaryViewModel.class)
    abstract ViewModel reportSummaryViewModel(com.torvania.app.viewmodel.reports.ReportSummaryViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.RecordObserverViewModel.class)
    abstract ViewModel recordObserverViewModel(com.torvania.app.viewmodel.RecordObserverViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.SummaryViewModel.class)
    abstract ViewModel summaryViewModel(com.torvania.app.viewmodel.SummaryViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.goals.CreateGoalViewModel.class)
    abstract ViewModel createGoalViewModel(com.torvania.app.viewmodel.goals.CreateGoalViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.RecordListViewModel.class)
    abstract ViewModel recordListViewModel(com.torvania.app.viewmodel.RecordListViewModel viewModel);

    /**
     * Keyed by the app-level class; a caller asking for the reports variant gets the other entry,
     * so the package of the lookup class decides which instance comes back.
     */
    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.LocalStorageViewModel.class)
    abstract ViewModel localStorageViewModel(com.torvania.app.viewmodel.LocalStorageViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.BackupSettingsViewModel.class)
    abstract ViewModel backupSettingsViewModel(com.torvania.app.viewmodel.BackupSettingsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.billing.BuySubsViewModel.class)
    abstract ViewModel buySubsViewModel(com.torvania.app.viewmodel.billing.BuySubsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.billing.BuyInAppViewModel.class)
    abstract ViewModel buyInAppViewModel(com.torvania.app.viewmodel.billing.BuyInAppViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.customercare.CustomerCareViewModel.class)
    abstract ViewModel customerCareViewModel(com.torvania.app.viewmodel.customercare.CustomerCareViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.billing.DiagnosticPurchasesViewModel.class)
    abstract ViewModel diagnosticPurchasesViewModel(com.torvania.app.viewmodel.billing.DiagnosticPurchasesViewModel viewModel);

    /**
     * Unscoped, so each injection calls getInstance again, which returns the instance for the
     * default Firebase app; that app must be initialized first.
     */
    @Provides
    static com.google.firebase.iid.FirebaseInstanceId firebaseInstanceId() {
        return com.google.firebase.iid.FirebaseInstanceId.getInstance();
    }

    /** Persists the app's log calls from the start; customer care sends the newest 1000. */
    @Provides
    @javax.inject.Singleton
    static com.torvania.framework.logging.database.persistedlog.PersistedLogRepository persistedLogRepository(
            Context context, com.torvania.framework.localstorage.LocalStorage storage) {
        // @Singleton keeps one repository per component, so the billing and crash-reporting ids
        // are read from storage only when it is first built. A later change to either preference
        // does not reach it through this method. The including component must also carry that
        // scope.
        return com.torvania.framework.logging.database.persistedlog.PersistedLogRepositoryImpl.getInstance(context, 1000,
                storage.get(app.storage.PreferenceKeys.billingId), storage.get(app.storage.PreferenceKeys.crashReportingId));
    }

    /**
     * Entries follow no package order; keys, not position, tell them apart, so a new view model
     * can be added anywhere in the module.
     */
    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.RecordTaskViewModel.class)
    abstract ViewModel recordTaskViewModel(com.torvania.app.viewmodel.RecordTaskViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.offer.SaleOfferViewModel.class)
    abstract ViewModel saleOfferViewModel(com.torvania.app.viewmodel.offer.SaleOfferViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.GoalStatsViewModel.class)
    abstract ViewModel goalStatsViewModel(com.torvania.app.viewmodel.GoalStatsViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.GoalHistoryViewModel.class)
    abstract ViewModel goalHistoryViewModel(com.torvania.app.viewmodel.GoalHistoryViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.RecordCreationViewModel.class)
    abstract ViewModel recordCreationViewModel(com.torvania.app.viewmodel.RecordCreationViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.TaskDetailViewModel.class)
    abstract ViewModel taskDetailViewModel(com.torvania.app.viewmodel.TaskDetailViewModel viewModel);

    /**
     * TaskDetailViewModel2 is a separate class from TaskDetailViewModel, so each gets its own
     * entry; binding one class twice under the same key would break the build.
     */
    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.TaskDetailViewModel2.class)
    abstract ViewModel taskDetailViewModel2(com.torvania.app.viewmodel.TaskDetailViewModel2 viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.TimerViewModel.class)
    abstract ViewModel timerViewModel(com.torvania.app.viewmodel.TimerViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.DashboardViewModel.class)
    abstract ViewModel dashboardViewModel(com.torvania.app.viewmodel.DashboardViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.RecordViewModel.class)
    abstract ViewModel recordViewModel(com.torvania.app.viewmodel.RecordViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.TimelineViewModel.class)
    abstract ViewModel timelineViewModel(com.torvania.app.viewmodel.TimelineViewModel viewModel);

    /**
     * The map's value type is ViewModel, so a caller that needs ActiveTrackingViewModel's own
     * methods casts the value back to the class it used as the key.
     */
    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.ActiveTrackingViewModel.class)
    abstract ViewModel activeTrackingViewModel(com.torvania.app.viewmodel.ActiveTrackingViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.RecordFeedViewModel.class)
    abstract ViewModel recordFeedViewModel(com.torvania.app.viewmodel.RecordFeedViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.TaskRepositoryViewModel.class)
    abstract ViewModel taskRepositoryViewModel(com.torvania.app.viewmodel.TaskRepositoryViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.StorageViewModel.class)
    abstract ViewModel storageViewModel(com.torvania.app.viewmodel.StorageViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.ThemeSettingsViewModel.class)
    abstract ViewModel themeSettingsViewModel(com.torvania.app.viewmodel.ThemeSettingsViewModel viewModel);

    /**
     * Dropping an entry makes a lookup by that class find nothing at runtime, because Dagger
     * cannot check which keys callers will ask for.
     */
    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.billing.PremiumViewModel.class)
    abstract ViewModel premiumViewModel(com.torvania.app.viewmodel.billing.PremiumViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.SignInViewModel.class)
    abstract ViewModel signInViewModel(com.torvania.app.viewmodel.SignInViewModel viewModel);

    @Binds
    @IntoMap
    @ClassKey(com.torvania.app.viewmodel.reports.ReportPeriodViewModel.class)
    abstract ViewModel reportPeriodViewModel(com.torvania.app.viewmodel.reports.ReportPeriodViewModel viewModel);
}
