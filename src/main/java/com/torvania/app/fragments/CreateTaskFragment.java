/*
 * Hosts the dialog for creating a task or editing an existing one. onCreate resolves projectId and
 * taskId, with -1 meaning none, from navigation arguments on first creation or from saved state
 * afterwards. onViewCreated binds the views, animates the dialog in, and wires the click
 * listeners, LiveData observers and fragment result listeners defined alongside this class. Those
 * helpers call back into the public fields and methods here, so projectId, taskId, views and both
 * view models are mutable state shared with them. bindProject and bindTask fill the form,
 * deleteTask and moveTask queue writes on a background thread, and the close paths shown all end
 * in dismissWithAnimation.
 */
package com.torvania.app.fragments;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import bindings.CreateTaskBinding;
import app.data.AppUtils;
import app.data.ViewFinder;
import app.model.ProjectSettings;
import app.model.Task2;
import app.tasks.TaskListCallback;
import analytics.AnalyticsTrackerImpl;
import com.torvania.app.domain.entity.Task;
import app.data.dao.TaskWriteAction;
import androidx.room.util.DBUtil;
import app.work.TaskRunnable;

import com.torvania.app.R;
import com.torvania.app.components.views.ActionEditText;
import com.torvania.app.viewmodel.RecordListViewModel;
import com.torvania.app.viewmodel.TaskDetailViewModel2;
import com.torvania.framework.utils.ThreadHelper;

import java.util.HashMap;

/**
 * Dialog to create a new task.
 */
public class CreateTaskFragment extends Hilt_CreateTaskFragment {

   @Override
   public final int getLayout() {
      return R.layout.fragment_create_task;
   }

   /**
    * These keys are used only by onSaveInstanceState and the restore branch of onCreate.
    */
   private static final String KEY_PROJECT_ID = "KEY_PROJECT_ID";
   private static final String KEY_TASK_ID = "KEY_TASK_ID";
   private static final String KEY_TASK_LOADED = "KEY_TASK_LOADED";
   public RecordListViewModel projectViewModel;
   public TaskDetailViewModel2 taskViewModel;
   /**
    * -1 means no project. The value can change later through bindTask or a project selection
    * handled in CreateTaskResultListener, and it is saved across recreation.
    */
   public long projectId;
   /**
    * -1 means create mode. Any other value enables edit mode: the delete icon is shown and wired,
    * and the task is loaded and observed.
    */
   public long taskId;
   public CreateTaskBinding views;
   /**
    * Set by bindTask once the name is filled. It is saved so that after recreation the task
    * LiveData is not observed again.
    */
   public boolean taskLoaded = false;

   public CreateTaskFragment() {
      super();
   }

   /**
    * This dialog applies no window insets.
    */
   @Override
   public final void initInsets(View view) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      projectViewModel = getViewModel(RecordListViewModel.class);
      taskViewModel = getViewModel(TaskDetailViewModel2.class);
      // Arguments are read only on first creation. After recreation the saved fields win, so a
      // project picked inside the dialog survives.
      if (savedInstanceState == null) {
         Bundle safeArguments = getSafeArguments();
         CreateTaskFragmentArgs fragArgs = new CreateTaskFragmentArgs();
         safeArguments.setClassLoader(CreateTaskFragmentArgs.class.getClassLoader());
         if (!safeArguments.containsKey("projectId")) {
            throw new IllegalArgumentException(
                  "Required argument \"projectId\" is missing and does not have an android:defaultValue");
         }
         HashMap arguments = fragArgs.arguments;
         arguments.put("projectId", safeArguments.getLong("projectId"));
         // taskId is optional and defaults to -1, which means create mode.
         if (safeArguments.containsKey("taskId")) {
            arguments.put("taskId", safeArguments.getLong("taskId"));
         } else {
            arguments.put("taskId", -1L);
         }
         projectId = fragArgs.getProjectId();
         taskId = fragArgs.getTaskId();
      } else {
         projectId = savedInstanceState.getLong(KEY_PROJECT_ID, -1L);
         taskId = savedInstanceState.getLong(KEY_TASK_ID, -1L);
         taskLoaded = savedInstanceState.getBoolean(KEY_TASK_LOADED, false);
      }
   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      outState.putLong(KEY_PROJECT_ID, projectId);
      outState.putLong(KEY_TASK_ID, taskId);
      outState.putBoolean(KEY_TASK_LOADED, taskLoaded);
      super.onSaveInstanceState(outState);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // missingId is moved forward before each lookup. If any lookup returns null, the exception
      // at the end names the first view that was not found.
      int missingId = R.id.btn_save;
      TextView btnSave = (TextView) ViewFinder.findChildViewById(R.id.btn_save, view);
      if (btnSave != null) {
         missingId = R.id.et_task_name;
         ActionEditText etTaskName = (ActionEditText) ViewFinder.findChildViewById(R.id.et_task_name, view);
         if (etTaskName != null) {
            missingId = R.id.iv_delete_task;
            ImageView ivDeleteTask = (ImageView) ViewFinder.findChildViewById(R.id.iv_delete_task, view);
            if (ivDeleteTask != null) {
               missingId = R.id.iv_project_color;
               ImageView ivProjectColor = (ImageView) ViewFinder.findChildViewById(R.id.iv_project_color, view);
               if (ivProjectColor != null) {
                  missingId = R.id.ll_project_row;
                  LinearLayout llProjectRow = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_project_row, view);
                  if (llProjectRow != null) {
                     missingId = R.id.tv_project_name;
                     TextView tvProjectName = (TextView) ViewFinder.findChildViewById(R.id.tv_project_name, view);
                     if (tvProjectName != null) {
                        missingId = R.id.v_dialog;
                        ScrollView vDialog = (ScrollView) ViewFinder.findChildViewById(R.id.v_dialog, view);
                        if (vDialog != null) {
                           // The inflated root is cast to RelativeLayout, so the layout's
                           // top-level view must be one.
                           RelativeLayout root = (RelativeLayout) view;
                           views = new CreateTaskBinding(btnSave, etTaskName, ivDeleteTask, ivProjectColor,
                                 llProjectRow, tvProjectName, vDialog, root);

                           // The background fades in while the dialog slides up, both over 200 ms.
                           ViewFinder.createFadeIn(200, root).start();
                           View dialog = (ScrollView) views.vDialog;
                           dialog.startAnimation(
                                 ViewFinder.createSlideUpAnimation(dialog.getContext(), 200));

                           AppUtils.showKeyboardFor((ActionEditText) views.etTaskName);

                           ((ImageView) views.ivDeleteTask).setVisibility(taskId != -1L
                                 ? View.VISIBLE : View.GONE);
                           // Binds whatever the LiveData already holds so cached data shows at
                           // once. bindProject and bindTask ignore null, so a value that is not
                           // loaded yet is skipped until the observers below deliver it.
                           bindProject((ProjectSettings) projectViewModel.observeProjectRecords(projectId).getValue());
                           if (taskId != -1L) {
                              bindTask((Task2) taskViewModel.observeTask(taskId).getValue());
                           }

                           ((RelativeLayout) views.root).setOnClickListener(new CreateTaskClickListener(this, 0));
                           ((LinearLayout) views.llProjectRow).setOnClickListener((app.ui.navigation.DebouncedClickListener) v -> {
                              AppUtils.hideKeyboard((ActionEditText) views.etTaskName);
                              findNavController().navigate(new ActionCreateTaskFragmentToSelectProjectFragment());
                           });
                           ((TextView) views.btnSave).setOnClickListener(new CreateTaskClickListener(this, 1));
                           // The delete listener is attached only in edit mode, matching the
                           // icon's visibility set above.
                           if (taskId != -1L) {
                              ((ImageView) views.ivDeleteTask).setOnClickListener(
                                    new CreateTaskClickListener(this, 2));
                           }

                           // Observed with the view lifecycle, so the project observer is removed
                           // when the view is destroyed.
                           projectViewModel.observeProjectRecords(projectId).observe(getViewLifecycleOwner(),
                                 new CreateTaskObserver(this, 1));
                           if (!taskLoaded && taskId != -1L) {
                              // The task observer uses the fragment lifecycle. Once taskLoaded is
                              // true it is not registered again.
                              taskViewModel.observeTask(taskId).observe(this, new CreateTaskObserver(this, 0));
                           }
                           // Picker results are scoped to the view lifecycle. A selected project
                           // (kind 0) switches the dialog's project. RESULT_TASK_PICKED and
                           // RESULT_PROJECT_PICKED (kinds 1 and 2) both go to moveTask.
                           getParentFragmentManager()
                                 .setFragmentResultListener("KEY_SELECTED_PROJECT_ID", getViewLifecycleOwner(),
                                       new CreateTaskResultListener(this, 0));

                           getParentFragmentManager().setFragmentResultListener("RESULT_TASK_PICKED", getViewLifecycleOwner(),
                                 new CreateTaskResultListener(this, 1));

                           getParentFragmentManager().setFragmentResultListener("RESULT_PROJECT_PICKED", getViewLifecycleOwner(),
                                 new CreateTaskResultListener(this, 2));
                           return;
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup failed. getResourceName turns the id into its resource name for
      // the message.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * In edit mode, a Task carrying only the id is handed to TaskWriteAction and run through
    * DBUtil.performBlocking on a background thread. The dialog is dismissed right away in every
    * case, so in create mode this only dismisses.
    */
   public final void deleteTask() {
      long id = taskId;
      if (id != -1L) {
         TaskListCallback repository = taskViewModel.repository;
         Task task = new Task();
         task.setId(id);
         ThreadHelper.runOnBackgroundThread(() -> DBUtil.performBlocking(repository.repository.database,
               false, true, new TaskWriteAction(repository.repository, new Task[]{task}, 1)));
      }
      dismissWithAnimation();
   }

   /**
    * Moves the task to the picked project, with an optional picked task where -1 becomes null. For
    * example, taskId 5, project 9 and task -1 queue a runnable with (5, 9, null). If taskId or the
    * picked project is -1, deleteTask runs instead: a saved task with no picked project is
    * deleted, and in create mode the dialog just closes.
    */
   public final void moveTask(long pickProjectId, long pickTaskId) {
      long id = taskId;
      if (id == -1L || pickProjectId == -1L) {
         deleteTask();
      } else {
         TaskListCallback repository = taskViewModel.repository;
         ((AnalyticsTrackerImpl) repository.analytics).logAction("project");
         ThreadHelper.runOnBackgroundThread(new TaskRunnable(repository, Long.valueOf(id),
               Long.valueOf(pickProjectId), pickTaskId != -1L ? Long.valueOf(pickTaskId) : null, 6));
         dismissWithAnimation();
      }
   }

   /**
    * A null project leaves the row unchanged. Otherwise the row is shown with the project's colour
    * and name.
    */
   public final void bindProject(ProjectSettings project) {
      if (project != null) {
         ((LinearLayout) views.llProjectRow).setVisibility(View.VISIBLE);
         ((ImageView) views.ivProjectColor).setColorFilter(project.getColor().intValue());
         ((TextView) views.tvProjectName).setText(project.getName());
      }
   }

   /**
    * Ignores null. Otherwise it marks the task loaded, fills the name with the cursor at the end,
    * and tints the colour icon from the task's project. The task's projectId is adopted only when
    * none was set.
    */
   public final void bindTask(Task2 task) {
      if (task != null) {
         taskLoaded = true;
         ((ActionEditText) views.etTaskName).setText(task.getName());
         ActionEditText etTaskName = (ActionEditText) views.etTaskName;
         etTaskName.setSelection(etTaskName.getText().length());
         ((ImageView) views.ivProjectColor).setColorFilter(task.project.getColor().intValue());
         if (projectId == -1L) {
            projectId = task.getProjectId();
         }
      }
   }

   /**
    * The dialog slides down and the root fades from opaque to transparent, both over 200 ms.
    * RESULT_ANIMATION_ENDED is posted from the fade's end callback, so receivers hear of it only
    * after the fade completes.
    */
   public final void dismissWithAnimation() {
      View dialog = (ScrollView) views.vDialog;
      Animation slideAnim = AnimationUtils.loadAnimation(dialog.getContext(),
            R.anim.translate_to_bottom);
      slideAnim.setDuration(200);
      dialog.startAnimation(slideAnim);

      ObjectAnimator animation = ViewFinder.animateAlpha((RelativeLayout) views.root, 1.0f, 0.0f, 200,
            new AccelerateInterpolator());
      animation.addListener(new AnimatorListenerAdapter() {
         @Override
         public void onAnimationEnd(Animator animator) {
            // The keyboard is hidden even when the fragment is no longer added; the result is sent
            // only while added.
            AppUtils.hideKeyboard((ActionEditText) views.etTaskName);
            if (isAdded()) {
               getParentFragmentManager().setFragmentResult("RESULT_ANIMATION_ENDED", new Bundle());
            }
         }
      });
      animation.start();

   }
}
