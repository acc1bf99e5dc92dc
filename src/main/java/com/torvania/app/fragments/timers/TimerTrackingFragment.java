/*
 * Hosts the screen that runs one timer, with its countdown, controls, collapsing header and
 * history pane. onCreate turns navigation arguments or saved state into nullable scheme, timer,
 * project and task ids, using -1 for "none". onViewCreated binds the views, wires listeners, and
 * then does one of three things. It opens the project picker when only a scheme is known, or
 * starts observing and sets up the history graph when a timer id exists. Picker results either
 * create a timer in the background or update the current one. onBackPressed leaves by a different
 * route depending on whether the timer is running, stopped or paused.
 */
package com.torvania.app.fragments.timers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.timeline.SectionAdapter;
import app.ui.bindings.GoalDetailBinding;
import callbacks.CreateTimerRunnable;
import com.torvania.app.R;
import com.torvania.app.activities.StateObserver;
import com.torvania.app.components.views.BoostedCheckBox;
import com.torvania.app.components.views.CountdownChronometerView;
import com.torvania.app.components.views.actionbars.DefaultActionBar;
import com.torvania.app.components.views.actionbars.DefaultTransparentActionBar;
import com.torvania.app.components.views.containers.RecyclerViewContainer;
import com.torvania.app.domain.entity.TimerState;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.app.viewmodel.ThemeSettingsViewModel;
import com.torvania.app.viewmodel.TimerViewModel;
import com.torvania.framework.navigation.controller.SafeNavController;
import com.torvania.framework.utils.ThreadHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import app.data.dao.QueryFactory;
import app.model.TimerProgress;
import app.timer.scheduling.TimerAlarmScheduler;
import app.work.TaskRunnable;
import app.storage.PreferenceKeys;
import ui.UiUtils;
import app.data.AppUtils;
import app.data.ViewFinder;

import java.util.HashMap;

/**
 * Fragment tracking a single timer; the id fields it holds stay null until a timer, project or
 * task is known.
 */
public class TimerTrackingFragment extends Hilt_TimerTrackingFragment {

    /**
     * Saved-state bundle keys; onSaveInstanceState writes the four ids under these keys and
     * onCreate reads them back.
     */
    private static final String KEY_SCHEME_ID = "KEY_SCHEME_ID";
    private static final String KEY_TIMER_ID = "KEY_TIMER_ID";
    private static final String KEY_ACTIVE_PROJECT_ID = "KEY_ACTIVE_PROJECT_ID";
    private static final String KEY_ACTIVE_TASK_ID = "KEY_ACTIVE_TASK_ID";

    /**
     * Each id is null when absent. In bundles an absent id is stored as -1, so a real id of -1
     * would come back as null.
     */
    public Long schemeId;
    public Long timerId;
    public Long activeProjectId;
    public Long activeTaskId;

    /**
     * Built in onViewCreated only after every required view is found, so it is null before the
     * view exists.
     */
    public GoalDetailBinding binding;
    /**
     * Created in onViewCreated from the context and binding; the header scroll listener reads its
     * positioned flag and its y values.
     */
    public ProjectHeaderBinder historyController;
    /**
     * Created in onAttach, so onViewCreated can fill in its context and data callbacks.
     */
    public SectionAdapter pickerCallbacks;

    /**
     * Obtained in onCreate; observeTimerState, handlePickerResult and onBackPressed all read it,
     * so they depend on onCreate having run.
     */
    public TimerViewModel timerViewModel;
    public ThemeSettingsViewModel taskViewModel;
    public TaskDetailViewModel2 historyViewModel;

    /**
     * Layout this fragment inflates; the ids looked up in onViewCreated must all be present in it.
     */
    @Override
    public final int getLayout() {
        return R.layout.fragment_timer_tracking;
    }

    /**
     * Requires onCreate to have set timerViewModel and onAttach to have set pickerCallbacks, since
     * both are read here without null checks.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looks up every bound view; the id of the first missing one is reported
        int missingId;
        // A null lookup breaks out of this block to the throw below, which names the missing id.
        // The return at the end of the block skips the throw when all views are found.
        missingView:
        {
            // missingId is set before each lookup so that, on a break, it holds the id that
            // failed.
            missingId = R.id.ab_action_bar;
            DefaultTransparentActionBar abActionBar =
                (DefaultTransparentActionBar) ViewFinder.findView(R.id.ab_action_bar, view);
            if (abActionBar == null) break missingView;
            missingId = R.id.al_timer_appbar;
            AppBarLayout alTimerAppbar = (AppBarLayout) ViewFinder.findView(R.id.al_timer_appbar, view);
            if (alTimerAppbar == null) break missingView;
            missingId = R.id.cd_timer;
            CountdownChronometerView cdTimer = (CountdownChronometerView) ViewFinder.findView(R.id.cd_timer, view);
            if (cdTimer == null) break missingView;
            missingId = R.id.cl_appbar_and_history;
            CoordinatorLayout clAppbarAndHistory =
                (CoordinatorLayout) ViewFinder.findView(R.id.cl_appbar_and_history, view);
            if (clAppbarAndHistory == null) break missingView;
            missingId = R.id.cl_btn_container;
            // Some views are only checked for presence and are not passed to the binding.
            if (ViewFinder.findView(R.id.cl_btn_container, view) == null) break missingView;
            missingId = R.id.cl_timer_container;
            RelativeLayout clTimerContainer = (RelativeLayout) ViewFinder.findView(R.id.cl_timer_container, view);
            if (clTimerContainer == null) break missingView;
            missingId = R.id.cpb_progress_bar;
            CircularProgressBar cpbProgressBar = (CircularProgressBar) ViewFinder.findView(R.id.cpb_progress_bar, view);
            if (cpbProgressBar == null) break missingView;
            missingId = R.id.end_action_bar;
            DefaultActionBar endActionBar = (DefaultActionBar) ViewFinder.findView(R.id.end_action_bar, view);
            if (endActionBar == null) break missingView;
            missingId = R.id.fl_arrow_swipe_up;
            if (ViewFinder.findView(R.id.fl_arrow_swipe_up, view) == null) break missingView;
            missingId = R.id.iv_action_resume;
            ImageView ivActionResume = (ImageView) ViewFinder.findView(R.id.iv_action_resume, view);
            if (ivActionResume == null) break missingView;
            missingId = R.id.iv_action_start;
            ImageView ivActionStart = (ImageView) ViewFinder.findView(R.id.iv_action_start, view);
            if (ivActionStart == null) break missingView;
            missingId = R.id.iv_project_color;
            ImageView ivProjectColor = (ImageView) ViewFinder.findView(R.id.iv_project_color, view);
            if (ivProjectColor == null) break missingView;
            missingId = R.id.iv_restore_arrow;
            if (ViewFinder.findView(R.id.iv_restore_arrow, view) == null) break missingView;
            missingId = R.id.iv_swipe_up_icon;
            ImageView ivSwipeUpIcon = (ImageView) ViewFinder.findView(R.id.iv_swipe_up_icon, view);
            if (ivSwipeUpIcon == null) break missingView;
            missingId = R.id.ll_action_end;
            LinearLayout llActionEnd = (LinearLayout) ViewFinder.findView(R.id.ll_action_end, view);
            if (llActionEnd == null) break missingView;
            missingId = R.id.ll_action_pause;
            LinearLayout llActionPause = (LinearLayout) ViewFinder.findView(R.id.ll_action_pause, view);
            if (llActionPause == null) break missingView;
            missingId = R.id.ll_action_resume;
            LinearLayout llActionResume = (LinearLayout) ViewFinder.findView(R.id.ll_action_resume, view);
            if (llActionResume == null) break missingView;
            missingId = R.id.ll_action_skip;
            LinearLayout llActionSkip = (LinearLayout) ViewFinder.findView(R.id.ll_action_skip, view);
            if (llActionSkip == null) break missingView;
            missingId = R.id.ll_action_start;
            LinearLayout llActionStart = (LinearLayout) ViewFinder.findView(R.id.ll_action_start, view);
            if (llActionStart == null) break missingView;
            missingId = R.id.ll_active_project;
            LinearLayout llActiveProject = (LinearLayout) ViewFinder.findView(R.id.ll_active_project, view);
            if (llActiveProject == null) break missingView;
            missingId = R.id.ll_below_collapse_container;
            if (ViewFinder.findView(R.id.ll_below_collapse_container, view) == null) break missingView;
            missingId = R.id.ll_project_section;
            if (ViewFinder.findView(R.id.ll_project_section, view) == null) break missingView;
            missingId = R.id.ll_swipe_up;
            LinearLayout llSwipeUp = (LinearLayout) ViewFinder.findView(R.id.ll_swipe_up, view);
            if (llSwipeUp == null) break missingView;
            missingId = R.id.ll_timer_container;
            LinearLayout llTimerContainer = (LinearLayout) ViewFinder.findView(R.id.ll_timer_container, view);
            if (llTimerContainer == null) break missingView;
            missingId = R.id.rl_content_container;
            RelativeLayout rlContentContainer = (RelativeLayout) ViewFinder.findView(R.id.rl_content_container, view);
            if (rlContentContainer == null) break missingView;
            missingId = R.id.rl_project_container;
            if (ViewFinder.findView(R.id.rl_project_container, view) == null) break missingView;
            missingId = R.id.rl_task_section;
            RelativeLayout rlTaskSection = (RelativeLayout) ViewFinder.findView(R.id.rl_task_section, view);
            if (rlTaskSection == null) break missingView;
            missingId = R.id.rv_timer_history;
            RecyclerViewContainer rvTimerHistory =
                (RecyclerViewContainer) ViewFinder.findView(R.id.rv_timer_history, view);
            if (rvTimerHistory == null) break missingView;
            missingId = R.id.tab_collapse_toolbar;
            CollapsingToolbarLayout tabCollapseToolbar =
                (CollapsingToolbarLayout) ViewFinder.findView(R.id.tab_collapse_toolbar, view);
            if (tabCollapseToolbar == null) break missingView;
            missingId = R.id.tb_toolbar;
            Toolbar tbToolbar = (Toolbar) ViewFinder.findView(R.id.tb_toolbar, view);
            if (tbToolbar == null) break missingView;
            missingId = R.id.tcb_task_checkbox;
            BoostedCheckBox tcbTaskCheckbox = (BoostedCheckBox) ViewFinder.findView(R.id.tcb_task_checkbox, view);
            if (tcbTaskCheckbox == null) break missingView;
            missingId = R.id.tv_action_resume;
            TextView tvActionResume = (TextView) ViewFinder.findView(R.id.tv_action_resume, view);
            if (tvActionResume == null) break missingView;
            missingId = R.id.tv_action_start;
            TextView tvActionStart = (TextView) ViewFinder.findView(R.id.tv_action_start, view);
            if (tvActionStart == null) break missingView;
            missingId = R.id.tv_break;
            TextView tvBreak = (TextView) ViewFinder.findView(R.id.tv_break, view);
            if (tvBreak == null) break missingView;
            missingId = R.id.tv_project_name;
            TextView tvProjectName = (TextView) ViewFinder.findView(R.id.tv_project_name, view);
            if (tvProjectName == null) break missingView;
            missingId = R.id.tv_round;
            TextView tvRound = (TextView) ViewFinder.findView(R.id.tv_round, view);
            if (tvRound == null) break missingView;
            missingId = R.id.tv_swipe_up;
            TextView tvSwipeUp = (TextView) ViewFinder.findView(R.id.tv_swipe_up, view);
            if (tvSwipeUp == null) break missingView;
            missingId = R.id.tv_task_name;
            TextView tvTaskName = (TextView) ViewFinder.findView(R.id.tv_task_name, view);
            if (tvTaskName == null) break missingView;
            missingId = R.id.v_delimiter_first;
            View vDelimiterFirst = ViewFinder.findView(R.id.v_delimiter_first, view);
            if (vDelimiterFirst == null) break missingView;
            missingId = R.id.v_delimiter_second;
            View vDelimiterSecond = ViewFinder.findView(R.id.v_delimiter_second, view);
            if (vDelimiterSecond == null) break missingView;
            missingId = R.id.v_glow;
            View vGlow = ViewFinder.findView(R.id.v_glow, view);
            if (vGlow == null) break missingView;
            missingId = R.id.v_placeholder;
            View vPlaceholder = ViewFinder.findView(R.id.v_placeholder, view);
            if (vPlaceholder == null) break missingView;
            missingId = R.id.vg_end_layout;
            RelativeLayout vgEndLayout = (RelativeLayout) ViewFinder.findView(R.id.vg_end_layout, view);
            if (vgEndLayout == null) break missingView;

            // The binding receives the looked-up views in a fixed positional order, so adding a
            // view means updating both the lookups and this argument list.
            binding = new GoalDetailBinding(abActionBar, alTimerAppbar, cdTimer, clAppbarAndHistory,
                clTimerContainer, cpbProgressBar, endActionBar, ivActionResume, ivActionStart,
                ivProjectColor, ivSwipeUpIcon, llActionEnd, llActionPause, llActionResume,
                llActionSkip, llActionStart, llActiveProject, llSwipeUp,
                llTimerContainer, rlContentContainer, rlTaskSection, rvTimerHistory,
                tabCollapseToolbar, tbToolbar, tcbTaskCheckbox, tvActionResume, tvActionStart,
                tvBreak, tvProjectName, tvRound, tvSwipeUp, tvTaskName,
                vDelimiterFirst, vDelimiterSecond, vGlow, vPlaceholder,
                vgEndLayout);
            // Window insets are handled by this listener, which is why initInsets is empty.
            ViewCompat.setOnApplyWindowInsetsListener(view, new TimerTrackingListener(this, 0));

            // The screen-on flag follows the stored preference at the time the view is created;
            // later changes to the preference are not read here.
            view.setKeepScreenOn(timerViewModel.localStorage.get(PreferenceKeys.timerKeepScreenOn));

            Context context = view.getContext();
            // Header binder shared by the scroll, swipe-up and tick listeners below.
            historyController = new ProjectHeaderBinder(context, binding);
            RecyclerViewContainer recyclerView = (RecyclerViewContainer) binding.rvTimerHistory;
            View endLayout = binding.vgEndLayout;
            // Posted to run after the end layout has been laid out, so the runnable sees measured
            // positions rather than zeros.
            endLayout.post(
                new LayoutProgressRunnable(
                    historyController
                )
            );

            // These views start hidden or invisible; rlContentContainer uses INVISIBLE, so it
            // still takes up space in the layout.
            binding.vDelimiterSecond.setVisibility(View.GONE);
            binding.rlContentContainer.setVisibility(View.INVISIBLE);
            binding.tvSwipeUp.setVisibility(View.GONE);
            binding.ivSwipeUpIcon.setVisibility(View.GONE);

            // The history list is vertical; reaching its top is reported to the end action bar.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setOnReachTopListener((DefaultActionBar) binding.endActionBar);
            ProjectHeaderBinder controller = historyController;
            GoalDetailBinding headerBinding = controller.binding;
            // The 40dp fade distance is converted to pixels once. For example, at a density of 2
            // it becomes 80 px.
            int offsetThreshold = (int) AppUtils.dpToPx(((AppBarLayout) headerBinding.alTimerAppbar)
                .getContext(), 40.0F);
            ((AppBarLayout) headerBinding.alTimerAppbar)
                .addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                    // Until the binder is positioned, nothing changes, because the steps below
                    // read its startY, anchorY, offset and endY.
                    if (!controller.positioned) {
                        return;
                    }
                    // verticalOffset is 0 when the app bar is fully expanded and negative as it
                    // collapses. With a threshold of 80, an offset of -40 gives 0.5, and -80 gives
                    // 0, which hides the title.
                    float progress = (float) (offsetThreshold + verticalOffset) / offsetThreshold;
                    ((DefaultTransparentActionBar) headerBinding.actionBar)
                            .getTitleView()
                            .setAlpha(progress);
                    // With offset 100, startY 300 and anchorY 200, ratio is 1, so the header moves
                    // one pixel per pixel scrolled from y = 300.
                    float mainHeaderDiffRef = controller.startY - controller.anchorY;
                    float ratio = controller.offset / mainHeaderDiffRef;
                    ((CircularProgressBar) headerBinding.progressBar).setAlpha(progress + 1);
                    headerBinding.headerView.setY((float) verticalOffset / ratio + controller.startY);
                    // The interval label fades in the opposite direction from the time label,
                    // reaching full opacity as the offset nears offset minus endY.
                    float progressNeg = -verticalOffset / (controller.offset - controller.endY);
                    float intervalLabelProgress = 1f - progressNeg;
                    ((LinearLayout) headerBinding.intervalLabelLayout).setAlpha(intervalLabelProgress);
                    ((LinearLayout) headerBinding.timeLabelLayout).setAlpha(progress);
                });
            ((LinearLayout) headerBinding.llSwipeUp)
                .setOnClickListener(new TimerTrackingClickListener(controller, 5));
            ((CountdownChronometerView) headerBinding.cdTimer)
                .setOnTickListener(new TimerHistoryTickListener(controller, 2));
            ((LinearLayout) binding.llActiveProject).setOnClickListener(new TimerOptionsClickHandler(this, 1));

            // The picker callbacks are given listeners bound to this fragment before any picker
            // can report back.
            SectionAdapter callbacks = pickerCallbacks;
            callbacks.context = new TimerTrackingListener(this, 5);
            callbacks.data = new TimerTrackingListener(this, 6);

            // Each control gets the same listener class, and the integer picks its action. Skip
            // uses 0, end uses 1, start 2, pause 3 and resume 4.
            binding.llActionStart.setOnClickListener(new TimerTrackingClickListener(this, 2));
            binding.llActionPause.setOnClickListener(new TimerTrackingClickListener(this, 3));
            binding.llActionResume.setOnClickListener(new TimerTrackingClickListener(this, 4));
            binding.llActionSkip.setOnClickListener(new TimerTrackingClickListener(this, 0));
            binding.llActionEnd.setOnClickListener(new TimerTrackingClickListener(this, 1));
            ((DefaultTransparentActionBar) binding.abActionBar)
                .setOnOptionsClickListener(new TimerOptionsClickHandler(this, 0));

            // Only a scheme and no timer, project or task means a new session, so the user is
            // first sent to pick a project. The timer is created later in handlePickerResult.
            if (schemeId != null && timerId == null &&
                activeProjectId == null && activeTaskId == null) {
                findNavController().navigate(new ActionTimerTrackingFragmentToPickProjectBottomSheetFragment());
            } else if (timerId != null) {
                // With a known timer, live data is observed at once and the history pane is
                // pointed at it.
                observeTimerState();

                // The timer id is unboxed here, so this branch relies on the null check above.
                long projectId = timerId;
                SafeNavController safeNavController = new SafeNavController(
                    ((NavHostFragment) getChildFragmentManager()
                        .findFragmentById(R.id.f_history_container)).getNavController()
                );
                // The history graph is only set when none is set yet
                if (safeNavController.getCurrentBackStackEntry() == null) {
                    Bundle args = new Bundle();
                    args.putLong("timerId", projectId);
                    NavController historyNavController = ((NavHostFragment) getChildFragmentManager()
                        .findFragmentById(R.id.f_history_container)).getNavController();
                    new SafeNavController(historyNavController).setGraph(
                        R.xml.timer_history,
                        args
                    );
                }
            }

            // These listeners are scoped to the view lifecycle, so each new view registers them
            // again and old ones are dropped. The project-created result is consumed without any
            // action.
            getParentFragmentManager().
                setFragmentResultListener("RESULT_PROJECT_PICKED", getViewLifecycleOwner(), new TimerTrackingListener(this, 1));
            getParentFragmentManager().
                setFragmentResultListener("RESULT_TASK_PICKED", getViewLifecycleOwner(), new TimerTrackingListener(this, 2));
            getParentFragmentManager().
                setFragmentResultListener("KEY_ID_CLICKED", getViewLifecycleOwner(), new TimerTrackingListener(this, 3));
            getParentFragmentManager().
                setFragmentResultListener("RESULT_PROJECT_CREATED", getViewLifecycleOwner(), (requestKey, result) -> { });
            // The picker request comes from inside the history host's own child manager, so it is
            // listened for there. When the host is not found, no listener is set.
            Fragment fragment = getChildFragmentManager().
                findFragmentById(R.id.f_history_container);
            if (fragment != null) {
                fragment.getChildFragmentManager().
                    setFragmentResultListener(
                        "RESULT_SHOW_PROJECTS_PICKER",
                        getViewLifecycleOwner(),
                        new TimerTrackingListener(this, 4)
                    );
            }
            return;
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Applies a project/task choice from a picker bundle. The project id is stored as read, even
     * when it is -1, while a task id of -1 becomes null.
     */
    public final void handlePickerResult(@NonNull Bundle bundle) {
        long pickedProjectId = bundle.getLong("KEY_PICK_PROJECT_ID", -1);
        long pickedTaskId = bundle.getLong("KEY_PICK_TASK_ID", -1);
        activeProjectId = pickedProjectId;
        activeTaskId = pickedTaskId == -1 ? null : pickedTaskId;
        // Without a timer, one is created; otherwise the existing timer's project and task are
        // updated.
        if (timerId == null) {
            TimerAlarmScheduler repository = (TimerAlarmScheduler) timerViewModel.repository;
            MutableLiveData createdTimer = new MutableLiveData();
            // Timer creation runs off the main thread and reports the new id through createdTimer,
            // which is observed on the main thread below.
            ThreadHelper.runOnBackgroundThread(
                new CreateTimerRunnable(repository, schemeId, activeProjectId, activeTaskId, createdTimer));
            // The observer is owned by the fragment rather than the view, so it stays registered
            // until the id arrives, even across view recreation.
            createdTimer.observe(this, createdId -> {
                // Once timerId is set, later picks take the update branch instead of creating
                // another timer.
                timerId = (Long) createdId;
                observeTimerState();
                long newTimerId = timerId;
                SafeNavController historyNavController = new SafeNavController(
                        ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.f_history_container)).getNavController());
                if (historyNavController.getCurrentBackStackEntry() == null) {
                    Bundle historyArgs = new Bundle();
                    historyArgs.putLong("timerId", newTimerId);
                    new SafeNavController(
                            ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.f_history_container)).getNavController())
                            .setGraph(R.xml.timer_history, historyArgs);
                }
                // After this, the LiveData no longer notifies observers owned by the fragment, so
                // this handles a single id per registration.
                createdTimer.removeObservers(this);
            });
        } else {
            // Updates the existing timer's project and task in the background; the integer passed
            // last selects the operation inside TaskRunnable.
            TimerAlarmScheduler repository = (TimerAlarmScheduler) timerViewModel.repository;
            ThreadHelper.runOnBackgroundThread(
                new TaskRunnable(repository, timerId, activeProjectId, activeTaskId, 8));
        }
    }

    /**
     * pickerCallbacks must exist before onViewCreated, which assigns its callbacks.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        pickerCallbacks = new SectionAdapter();
    }

    /**
     * Restores the ids, giving saved state priority over navigation arguments, and fetches the
     * three view models.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both arguments default to -1 when absent, matching the -1 used for "none" in saved
        // state.
        Bundle safeArguments = getSafeArguments();
        Long defaultId = -1L;
        TimerTrackingFragmentArgs args = new TimerTrackingFragmentArgs();
        // The scheme id is checked through UiUtils.containsArgument, while the timer id uses a
        // plain key check.
        boolean hasSchemeId = UiUtils.containsArgument(safeArguments, TimerTrackingFragmentArgs.class, "timerSchemeId");
        HashMap arguments = args.arguments;
        if (hasSchemeId) {
            arguments.put("timerSchemeId", safeArguments.getLong("timerSchemeId"));
        } else {
            arguments.put("timerSchemeId", defaultId);
        }
        if (safeArguments.containsKey("timerId")) {
            arguments.put("timerId", safeArguments.getLong("timerId"));
        } else {
            arguments.put("timerId", defaultId);
        }
        // On first creation, project and task start as none. After recreation, all four ids come
        // from the bundle that onSaveInstanceState wrote.
        if (savedInstanceState == null) {
            schemeId = args.getTimerSchemeId();
            timerId = args.getTimerId();
            activeProjectId = -1L;
            activeTaskId = -1L;
        } else {
            schemeId = savedInstanceState.getLong(KEY_SCHEME_ID, -1);
            timerId = savedInstanceState.getLong(KEY_TIMER_ID, -1);
            activeProjectId = savedInstanceState.getLong(KEY_ACTIVE_PROJECT_ID, -1);
            activeTaskId = savedInstanceState.getLong(KEY_ACTIVE_TASK_ID, -1);
        }
        // Maps -1 back to null for each id. For example, a saved timer id of -1 becomes null, so
        // onViewCreated will not observe a timer.
        schemeId = schemeId == -1 ? null : schemeId;
        timerId = timerId == -1 ? null : timerId;
        activeProjectId = activeProjectId == -1 ? null : activeProjectId;
        activeTaskId = activeTaskId == -1 ? null : activeTaskId;
        // The view models are fetched here so they exist before onViewCreated reads
        // timerViewModel.
        timerViewModel = getViewModel(TimerViewModel.class);
        taskViewModel = getViewModel(ThemeSettingsViewModel.class);
        historyViewModel = getViewModel(TaskDetailViewModel2.class);
    }

    /**
     * Left empty because insets are applied by the listener set in onViewCreated.
     */
    @Override
    public final void initInsets(@NonNull View view) {
    }

    /**
     * Stores each null id as -1, which is the encoding onCreate decodes.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putLong(KEY_SCHEME_ID, schemeId == null ? -1 : schemeId);
        outState.putLong(KEY_TIMER_ID, timerId == null ? -1 : timerId);
        outState.putLong(KEY_ACTIVE_PROJECT_ID, activeProjectId == null ? -1 : activeProjectId);
        outState.putLong(KEY_ACTIVE_TASK_ID, activeTaskId == null ? -1 : activeTaskId);

        super.onSaveInstanceState(outState);
    }

    /**
     * Returns true when it handles navigation itself. It falls back to the default when there is
     * no timer, no view model, or no timer value loaded yet.
     */
    @Override
    public final boolean onBackPressed() {
        if (timerViewModel != null && timerId != null) {
            // Reads the value the records LiveData currently holds without observing it, so this
            // is null until the data has loaded.
            TimerProgress timerProgress =
                (TimerProgress) timerViewModel.observeTimerRecords(timerId).getValue();
            if (timerProgress != null) {
                // A running timer is acted on in the background by TimerRepositoryTask with
                // operation 2, and then the screen is closed.
                if (!timerProgress.paused) {
                    TimerAlarmScheduler repository = (TimerAlarmScheduler) timerViewModel.repository;
                    ThreadHelper.runOnBackgroundThread(new TimerRepositoryTask(repository, timerId, 2));
                    findNavController().navigateUp();
                    return true;
                } else if (TimerState.STOPPED.equals(timerProgress.state)) {
                    // A paused and stopped timer needs no action before leaving.
                    findNavController().navigateUp();
                    return true;
                } else {
                    // A paused timer that is not stopped goes to the timeline instead, after
                    // popping the whole current graph.
                    int popUpToId = findNavController().getGraph().getId();
                    // The arguments are singleTop off, restoreState off, pop up to the graph id
                    // inclusive, no saved pop state, and -1 for all four animations, which means
                    // none.
                    NavOptions navOptions = new NavOptions(false, false, popUpToId, true, false, -1, -1, -1, -1);
                    findNavController().navigate(
                        R.id.timelineFragment,
                        null,
                        navOptions
                    );
                    return true;
                }
            }
        }
        // Reached when there is no timer, no view model or no loaded value.
        return super.onBackPressed();
    }

    /**
     * Needs timerId to be set and a live view, since every observer here uses the view lifecycle
     * owner.
     */
    public final void observeTimerState() {
        TimerViewModel viewModel = timerViewModel;
        Long currentTimerId = timerId;
        // The timer data is re-queried whenever one of these tables changes; it is cached in its own
        // field, since timerLiveData holds observeTimers' query
        if (viewModel.timerPagedList == null) {
            // Room's invalidation tracker re-runs the QueryFactory query when any listed table
            // changes. Because the LiveData is kept on the view model once built, it keeps the
            // timer id it was first built with.
            viewModel.timerPagedList = ((TimerAlarmScheduler) viewModel.repository).timerRepository.database.getInvalidationTracker()
                .createLiveData(new String[]{"Timer", "Project", "Task"}, false, new QueryFactory(9, currentTimerId));
        }
        // The observer is attached to the view lifecycle, so calling this again for a new view
        // adds one observer for that view without keeping the old one.
        viewModel.timerPagedList.observe(getViewLifecycleOwner(), new TimerTrackingObserver(this, 1));
        // These observers use the view as lifecycle owner, so they are removed when the view is
        // destroyed and registered again with the next view.
        timerViewModel.observeTimerRecords(timerId).observe(getViewLifecycleOwner(), new TimerTrackingObserver(this, 2));
        // Also observes the full timer list, with a StateObserver created with the value 2.
        timerViewModel.observeTimers().observe(getViewLifecycleOwner(), new StateObserver(2));
    }
}
