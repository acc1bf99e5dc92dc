/*
 * Drives CreateTaskActivity against the real Room database through four cases: saving a new task,
 * a blank name, editing, and merging. Project, Task and Record rows are inserted with raw SQL on
 * one background thread. The screen is set up from the activity's intent factories, and the tests
 * answer its pickers by posting fragment results. Each outcome is then polled from the database
 * with await, which idles the main looper between tries. A blank name is shown as absent, because
 * await gives null after its time runs out.
 */
package com.torvania.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.viewmodel.RecordCreationViewModel;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.tracking.TrackingController;

/** Creating, renaming and moving a task through the create-task screen. */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskTest {
    /**
     * All raw database work goes through this one thread, with the test blocking on each result.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private RoomDatabase db;

    @Before
    public void setUp() {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        // The database is reached through the record-creation view model's repository, which is
        // the TrackingController holding the record DAO.
        db = ((TrackingController) ((RecordCreationViewModel) graph.viewModels()
                .get(RecordCreationViewModel.class).get()).repository).recordDao.database;
    }

    /**
     * With no projectId the row is a project and gets a color; with one it is a task under that
     * project. Either way the new row id is returned.
     */
    private long insert(String table, String name, Long projectId) throws Exception {
        return background.submit(() -> {
            android.content.ContentValues v = new android.content.ContentValues();
            v.put("name", name);
            v.put("completed", 0);
            v.put("dateCreated", 1L);
            v.put("lastUpdated", 1L);
            if (projectId != null) v.put("projectId", projectId); else v.put("color", 5);
            return db.getOpenHelper().getWritableDatabase().insert(table, 0, v);
        }).get();
    }

    /** The first column of the first row, once the query has one; null when it never does. */
    private String await(String sql, Object... args) throws Exception {
        // 150 polls of 20 ms, about three seconds; returning null instead of failing lets a test
        // assert that nothing was written.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String value = background.submit((Callable<String>) () -> {
                try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
                    return c.moveToFirst() ? c.getString(0) : null;
                }
            }).get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Sets up the screen, types the name into the task field and clicks save; the write happens
     * later and is awaited by the caller.
     */
    private CreateTaskActivity save(ActivityController<CreateTaskActivity> controller, String name) {
        CreateTaskActivity activity = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText field = activity.findViewById(R.id.et_task_name);
        field.setText(name);
        activity.findViewById(R.id.btn_save).performClick();
        return activity;
    }

    @Test
    public void savedTaskBelongsToTheProject() throws Exception {
        long projectId = insert("Project", "Work", null);
        CreateTaskActivity activity = save(Robolectric.buildActivity(CreateTaskActivity.class,
                CreateTaskActivity.createNewTaskIntent(RuntimeEnvironment.getApplication(), projectId)), "Write report");
        // The task named "Write report" must be stored with the project from the intent.
        assertEquals(String.valueOf(projectId), await("SELECT projectId FROM Task WHERE name = ?", "Write report"));
        // The created task goes back to the caller, then the screen closes after its animation.
        String created = await("SELECT id FROM Task WHERE name = ?", "Write report");
        // Finishing follows an animation, so the looper is run for up to 50 polls of 20 ms before
        // the result intent is checked.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The result bundle must carry the id of the task row just created.
        assertEquals(Long.parseLong(created), shadowOf(activity).getResultIntent()
                .getBundleExtra("RESULT_CREATE_TASK_ACTIVITY").getLong("KEY_CREATED_TASK_ID"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blankNameSavesNothing() throws Exception {
        long projectId = insert("Project", "Work", null);
        save(Robolectric.buildActivity(CreateTaskActivity.class,
                CreateTaskActivity.createIntent(RuntimeEnvironment.getApplication(), projectId)), "   ");
        // Three spaces count as blank, so no Task row appears within await's three seconds.
        assertNull(await("SELECT id FROM Task"));
    }

    @Test
    public void editingRenamesAndMovesTheTask() throws Exception {
        long projectId = insert("Project", "Work", null);
        long otherId = insert("Project", "Home", null);
        long taskId = insert("Task", "Draft", projectId);
        CreateTaskActivity activity = Robolectric.buildActivity(CreateTaskActivity.class, CreateTaskActivity.createEditTaskIntent(
                RuntimeEnvironment.getApplication(), projectId, taskId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The project picker's answer, as SelectProjectFragment gives it.
        android.os.Bundle picked = new android.os.Bundle();
        // The picked project is posted on the child manager of the fragment in R.id.f_container,
        // under the same key the fragment listens on.
        picked.putLong("KEY_SELECTED_PROJECT_ID", otherId);
        activity.getSupportFragmentManager().findFragmentById(R.id.f_container).getChildFragmentManager()
                .setFragmentResult("KEY_SELECTED_PROJECT_ID", picked);
        ((EditText) activity.findViewById(R.id.et_task_name)).setText("Final");
        activity.findViewById(R.id.btn_save).performClick();
        // Both the rename to "Final" and the move to the other project must land on the same task
        // id.
        assertEquals(String.valueOf(otherId), await("SELECT projectId FROM Task WHERE id = ? AND name = 'Final'", taskId));
    }

    @Test
    public void mergingATaskMovesItsRecordsIntoThePickedOne() throws Exception {
        long projectId = insert("Project", "Work", null);
        long taskId = insert("Task", "Draft", projectId);
        long targetId = insert("Task", "Final", projectId);
        // One finished one-minute record (60,000 ms) on the task that will be merged away.
        com.torvania.app.fragments.project.ProjectFormTest.insert("Record", "projectId", projectId, "taskId", taskId,
                "date", 1, "duration", 60_000, "tracking", 0, "timeZoneOffset", 0, "dateCreated", 1, "lastUpdated", 1);
        CreateTaskActivity activity = Robolectric.buildActivity(CreateTaskActivity.class, CreateTaskActivity.createEditTaskIntent(
                RuntimeEnvironment.getApplication(), projectId, taskId)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The task picker's answer to the delete dialog's merge button.
        android.os.Bundle picked = new android.os.Bundle();
        // Picking "Final" in the same project as the merge target.
        picked.putLong("KEY_PICK_PROJECT_ID", projectId);
        picked.putLong("KEY_PICK_TASK_ID", targetId);
        activity.getSupportFragmentManager().findFragmentById(R.id.f_container).getChildFragmentManager()
                .setFragmentResult("RESULT_TASK_PICKED", picked);
        // The record that belonged to "Draft" must now point at "Final".
        assertEquals(String.valueOf(targetId), await("SELECT taskId FROM Record WHERE taskId = ?", targetId));
    }
}
