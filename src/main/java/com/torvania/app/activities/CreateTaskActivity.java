/*
 * Builds launch intents that carry a project id and, optionally, a task id. On creation it copies
 * those extras into fields. It then passes them as start arguments to a navigation graph, but only
 * when the nav host has no current entry. Finally it listens for two fragment results from the nav
 * host's child fragments. The static factories all end in createIntent or createIntentWithTask, so
 * every intent uses the same extra keys that onCreate reads.
 */
package com.torvania.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.torvania.app.R;
import com.torvania.framework.navigation.controller.SafeNavController;
import app.data.AppUtils;

public class CreateTaskActivity extends Hilt_CreateTaskActivity {

    /**
     * Passed as both animation arguments to overridePendingTransition, where 0 means no animation.
     */
    public static final int NO_TRANSITION = 0;
    /**
     * Holds -1 when the intent had no KEY_TASK_ID extra, as with intents from createIntent or
     * createNewTaskIntent.
     */
    public long taskId;
    public long projectId;

    /**
     * Sets only KEY_PROJECT_ID, so onCreate falls back to -1 for the task id.
     */
    public static Intent createIntent(Context context, long projectId) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.putExtra("KEY_PROJECT_ID", projectId);
        return intent;
    }

    /**
     * Starts from createIntent so both extras share one intent; the task id is added on top of the
     * project id.
     */
    public static Intent createIntentWithTask(Context context, long projectId, long taskId) {
        Intent intent = createIntent(context, projectId);
        intent.putExtra("KEY_TASK_ID", taskId);
        return intent;
    }

    /** The names the callers use for the two intents above. */
    public static Intent createIntent(Context context, long projectId, long taskId) {
        return createIntentWithTask(context, projectId, taskId);
    }

    /**
     * Same intent as createIntent(context, projectId): no task id extra.
     */
    public static Intent createNewTaskIntent(Context context, long projectId) {
        return createIntent(context, projectId);
    }

    /**
     * Same intent as createIntentWithTask: both ids set.
     */
    public static Intent createEditTaskIntent(Context context, long projectId, long taskId) {
        return createIntentWithTask(context, projectId, taskId);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window mode and edge-to-edge setup run before setContentView, so the layout is inflated
        // into an already configured window.
        AppUtils.applyWindowMode(this, isDarkModeEnabled());
        AppUtils.configureEdgeToEdge(this, isDarkModeEnabled(), isDarkModeEnabled());
        setContentView(R.layout.activity_create_task);
        // Extras are read only on first creation; on recreation this block is skipped and the
        // fields are not reloaded from the intent here.
        if (savedInstanceState == null) {
            projectId = getIntent().getLongExtra("KEY_PROJECT_ID", -1);
            taskId = getIntent().getLongExtra("KEY_TASK_ID", -1);
        }

        // A null current back stack entry means no graph has been set on this controller yet, so
        // the graph below is set once per fresh nav host.
        SafeNavController c = new SafeNavController(((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.f_container)).getNavController());
        if (c.getCurrentBackStackEntry() == null) {
            Bundle args = new Bundle();
            args.putLong("projectId", projectId);
            args.putLong("taskId", taskId);
            SafeNavController p = new SafeNavController(((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.f_container)).getNavController());

            // The start destination receives the ids under "projectId" and "taskId", which differ
            // from the intent extra keys.
            p.setGraph(R.xml.create_task_nav, args);
        }
        // Results are registered on the nav host's child fragment manager and tied to this
        // activity's lifecycle; the second constructor argument, 0 or 1, tells the shared listener
        // class which result arrived.
        getSupportFragmentManager().findFragmentById(R.id.f_container).getChildFragmentManager()
                .setFragmentResultListener("RESULT_TASK_CREATED", this, new CreateTaskResultListener(this, 0));
        getSupportFragmentManager().findFragmentById(R.id.f_container).getChildFragmentManager()
                .setFragmentResultListener("RESULT_ANIMATION_ENDED", this, new CreateTaskResultListener(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // disable the default Activity exit transition
        overridePendingTransition(NO_TRANSITION, NO_TRANSITION);
    }
}
