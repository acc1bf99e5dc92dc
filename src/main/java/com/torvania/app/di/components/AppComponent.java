/*
 * Declares the Dagger component that joins the eight listed modules into a single graph and,
 * through AndroidInjector, can inject a BoostedApplication. The @Singleton on the component is the
 * scope that every @Singleton provider in those modules binds to, so each such object, for example
 * the main database, the backup manager or the billing repository, is made once per component
 * instance. The graph is built through the nested Factory from the application object, which then
 * backs the Application and Context bindings that AppModule hands on; viewModels() exposes the
 * view model map that AppViewModelFactory looks up by class.
 */
package com.torvania.app.di.components;

import androidx.lifecycle.ViewModel;

import com.torvania.app.BoostedApplication;
import com.torvania.app.activities.LauncherActivityInjector;
import com.torvania.app.activities.StartupActivityInjector;
import com.torvania.app.activities.StartupActivityLandInjector;
import com.torvania.app.fragments.menu.MenuBottomSheetInjector;
import com.torvania.app.fragments.settings.StartupUsageInjector;
import com.torvania.app.di.modules.AppModule;
import com.torvania.app.di.modules.BackupModule;
import com.torvania.app.di.modules.BillingModule;
import com.torvania.app.di.modules.DataModule;
import com.torvania.app.di.modules.ReportModule;
import com.torvania.app.di.modules.TrackingModule;
import com.torvania.app.di.modules.ViewModelBindings;

import java.util.Map;

import javax.inject.Provider;
import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * The program's one object graph. Every entry point's holder hands it out, and it implements the
 * injector interface of each entry point that is built.
 */
@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AppModule.class,
        TrackingModule.class,
        DataModule.class,
        BillingModule.class,
        ViewModelBindings.class,
        BackupModule.class,
        ReportModule.class})
public interface AppComponent extends AndroidInjector<BoostedApplication>,
        com.torvania.app.application.BoostedApplicationInjector,
        LauncherActivityInjector,
        StartupActivityInjector,
        StartupActivityLandInjector,
        StartupUsageInjector,
        com.torvania.app.fragments.settings.SettingsFragmentInjector,
        com.torvania.app.fragments.settings.SelectThemeFragmentInjector,
        MenuBottomSheetInjector,
        com.torvania.app.services.BackupNotificationIntentServiceInjector,
        com.torvania.app.fragments.bottompopup.SimpleOptionsBottomDialogFragmentInjector,
        com.torvania.app.fragments.bottompopup.SimpleOptionsCardDialogFragmentInjector,
        com.torvania.app.fragments.timers.SelectNumberBottomSheetFragmentInjector,
        com.torvania.app.fragments.timers.SelectTimerBottomSheetFragmentInjector,
        com.torvania.app.activities.MainActivityInjector,
        com.torvania.app.fragments.settings.UsageAndCrashReportingInjector,
        com.torvania.app.fragments.settings.AutoBackupFragmentInjector,
        com.torvania.app.fragments.promo.PremiumPromoDialogFragmentInjector,
        com.torvania.app.fragments.promo.ProcessPurchaseFragmentInjector,
        com.torvania.app.services.HiltWrapper_TrackingForegroundService_TrackingServiceEntryPoint,
        com.torvania.app.services.TrackingNotificationIntentServiceInjector,
        com.torvania.app.services.TrackingNotificationActionReceiverInjector,
        com.torvania.app.services.BootCompletedJobIntentService_GeneratedInjector,
        com.torvania.app.fragments.settings.RequestNotificationPermissionFragmentInjector,
        com.torvania.app.fragments.settings.SelectDayOfWeekFragmentInjector,
        com.torvania.app.fragments.settings.ThirdPartyLicencesInjector,
        com.torvania.app.fragments.bottompopup.ThirdPartyLicenseDetailBottomSheetFragmentInjector,
        com.torvania.app.fragments.settings.customercare.CustomerCareFragmentInjector,
        com.torvania.app.fragments.settings.customercare.CustomerCareIssueFragmentInjector,
        com.torvania.app.fragments.project.CreateProjectFragmentInjector,
        com.torvania.app.fragments.project.EditProjectFragmentInjector,
        com.torvania.app.fragments.project.stats.ProjectDurationStatsFragmentInjector,
        com.torvania.app.fragments.timers.TimerDetailFragmentInjector,
        com.torvania.app.activities.CreateTaskActivityInjector,
        com.torvania.app.fragments.goal.GoalHistoryFragmentInjector,
        com.torvania.app.fragments.calendar.CalendarFragmentInjector,
        com.torvania.app.fragments.calendar.CalendarRecordDialogFragmentInjector,
        com.torvania.app.fragments.project.RecordFragmentInjector,
        com.torvania.app.fragments.CreateTaskFragmentComponent,
        com.torvania.app.fragments.promo.BuySubscriptionPremiumFragmentInjector,
        com.torvania.app.fragments.settings.ExportDataInjector,
        com.torvania.app.fragments.settings.ExportIntervalFragmentInjector,
        com.torvania.app.fragments.goal.GoalDetailFragmentInjector,
        com.torvania.app.fragments.goal.CreateGoalFragmentInjector,
        com.torvania.app.fragments.goal.GoalRulesFragmentInjector,
        com.torvania.app.fragments.goal.NotStartedGoalsListFragmentInjector,
        com.torvania.app.fragments.goal.FinishedGoalsListFragmentInjector,
        com.torvania.app.fragments.goal.ActiveGoalsListFragmentComponent,
        com.torvania.app.fragments.timeline.TimelineFragmentInjector,
        com.torvania.app.fragments.reports.ReportsFragmentInjector,
        com.torvania.app.fragments.reports.ProjectsReportComponent2,
        com.torvania.app.fragments.timers.TimersListComponent,
        com.torvania.app.fragments.project.ProjectDetailFragmentInjector,
        com.torvania.app.fragments.project.ProjectRecordListFragmentInjector,
        com.torvania.app.fragments.project.ProjectTasksListFragmentInjector,
        com.torvania.app.fragments.project.PickMergeProjectFragmentInjector,
        com.torvania.app.fragments.project.SelectProjectFragmentInjector,
        com.torvania.app.fragments.timers.TimerTrackingFragmentInjector,
        com.torvania.app.fragments.timers.TimerWorkedHistoryFragmentInjector,
        com.torvania.app.fragments.settings.BackupRestoreFragmentInjector,
        com.torvania.app.fragments.settings.RestoreFragmentInjector,
        com.torvania.app.fragments.promo.GpRatingDialogFragmentInjector,
        com.torvania.app.fragments.bottompopup.TimelineProjectOptionsBottomDialogFragmentInjector,
        com.torvania.app.fragments.bottompopup.TimelineTaskOptionsBottomDialogFragmentInjector,
        com.torvania.app.fragments.promo.BuyInAppFragmentInjector,
        com.torvania.app.fragments.project.stats.ProjectActivityPerDayFragmentInjector,
        com.torvania.app.fragments.project.stats.ProjectStatisticsFragmentInjector,
        com.torvania.app.fragments.project.stats.ProjectDurationPerPeriodFragmentInjector,
        com.torvania.app.activities.MainActivityLandInjector,
        com.torvania.app.fragments.settings.SelectMultipleProjectsFragmentInjector,
        com.torvania.app.fragments.timeline.ProjectsFragmentInjector,
        com.torvania.app.fragments.timeline.TasksFragmentInjector,
        com.torvania.app.fragments.timers.PickProjectBottomSheetInjector,
        com.torvania.app.fragments.timers.PickTaskBottomSheetFragmentInjector {

    /**
     * The view models the graph builds, by class; AppViewModelFactory serves them.
     */
    Map<Class<?>, Provider<ViewModel>> viewModels();

    // @Component.Factory makes Dagger generate the implementation of this interface, and the
    // component can only be built through it. Extending
    // AndroidInjector.Factory<BoostedApplication> lets the same object serve wherever
    // dagger.android expects a factory for the application's injector. Each create call builds a
    // fresh, separate graph with its own singletons, so two calls would give two copies of every
    // @Singleton database, manager and repository, each opening its own connection.
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<BoostedApplication> {
        @Override
        AppComponent create(@BindsInstance BoostedApplication application);
    }
}
