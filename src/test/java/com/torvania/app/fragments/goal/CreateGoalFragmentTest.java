/*
 * Fills in a new goal on the create form and its rules screen as a user would, then checks the
 * stored Goal row. The form opens in the host from ProjectFormTest, and the rules screen is read
 * as the top fragment of that host. The repeat sheet's custom option is found by its label. The
 * project choice arrives as a fragment result, as the picker would send it. The click debounce is
 * reset before each click that must count, and the saved row is polled from a worker thread.
 */
package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.fragments.project.ProjectFormTest;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goal made on the form (main graph), with its rules set on the rules screen and its sheets, is stored with those rules. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoalFragmentTest {

    @Test
    public void goalCreatedThroughTheRulesScreenIsSaved() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);

        CreateGoalFragment form = (CreateGoalFragment) ProjectFormTest.open(R.id.createGoalFragment, null);
        // Clicks on the form go through the debounce, so its statics are zeroed before each click
        // that must register.
        resetClickDebounce();
        form.binding.rulesCard.performClick();
        // The rules card navigates within the host, so the new top fragment is the rules screen.
        GoalRulesFragment rules = (GoalRulesFragment) GoalStateListsTest.top(ProjectFormTest.host);

        // Goal and limit to choose from; a target shows its duration, days and records cards; counted in duration: 2 hours.
        assertTrue(rules.requireView().findViewById(R.id.rl_limit_card).isShown());
        rules.binding.goalCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a goal rather than a limit reveals the duration and records cards.
        assertTrue(rules.requireView().findViewById(R.id.rl_duration_card).isShown());
        assertTrue(rules.requireView().findViewById(R.id.rl_records_card).isShown());
        resetClickDebounce();
        rules.binding.durationCard.performClick();
        rules.binding.hoursInput.setText("2");
        // The repeat sheet shows its labels; custom opens the every-N-days input: every 3 days.
        resetClickDebounce();
        rules.binding.tvOptional.performClick();
        ArrayList<View> custom = new ArrayList<>();
        // Collects the views in the open repeat sheet whose text equals the custom label; the
        // first one is clicked.
        GoalStateListsTest.top(ProjectFormTest.host).requireView().findViewsWithText(custom, rules.getString(R.string.custom), View.FIND_VIEWS_WITH_TEXT);
        custom.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rules.requireView().findViewById(R.id.ll_repeat_days).isShown());
        rules.binding.ev.setText("3");
        // With a duration of 2 hours and a repeat of every 3 days, the rules' save is enabled.
        assertTrue(rules.binding.saveButton.getChildAt(0).isEnabled());
        resetClickDebounce();
        rules.binding.saveButton.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle picked = new Bundle();
        picked.putLong("KEY_PICK_PROJECT_ID", project);
        picked.putLong("KEY_PICK_TASK_ID", -1L);
        // Sends the project picker's result on the host's child manager, with the seeded project
        // id and -1 as the task id.
        ProjectFormTest.host.getChildFragmentManager().setFragmentResult("RESULT_PROJECT_PICKED", picked);
        // The project loads in the background; once shown, the start date defaults to today.
        for (int i = 0; i < 300 && form.binding.projectLayout.getVisibility() != android.view.View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("Work", form.binding.projectNameText.getText().toString());
        form.binding.titleInput.setText("Write");
        resetClickDebounce();
        assertTrue(form.binding.fbSaveGoal.getChildAt(0).isEnabled());
        form.binding.fbSaveGoal.getChildAt(0).performClick();

        String row = null;
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            // Each poll queries the Goal table on a fresh single thread and joins the first row's
            // columns with commas, or yields null while the table is empty.
            row = Executors.newSingleThreadExecutor().submit(() -> {
                try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT name, type, targetType, targetDuration, periodType, periodAmount, projectId, startDate IS NOT NULL FROM Goal")) {
                    return c.moveToFirst() ? c.getString(0) + "," + c.getString(1) + "," + c.getString(2) + "," + c.getLong(3)
                            + "," + c.getString(4) + "," + c.getInt(5) + "," + c.getLong(6) + "," + c.getInt(7) : null;
                }
            }).get();
        }
        // 2 hours is 7,200,000 ms, the repeat is stored as DAY with amount 3, and the last column
        // is 1 because a start date was set.
        assertEquals("Write,TARGET,DURATION," + Duration.standardHours(2).getMillis() + ",DAY,3," + project + ",1", row);
    }

    /** Clicks within 400 ms of the last one (kept in statics, across tests too) are dropped. */
    static void resetClickDebounce() {
        // Zeroing both fields clears the recorded last click, so the next click falls outside the
        // window.
        app.data.AppUtils.startMillis = 0;
        app.data.AppUtils.endMillis = 0;
    }
}
