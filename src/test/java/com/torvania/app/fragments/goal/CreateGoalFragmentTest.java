package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigation;
import androidx.room.RoomDatabase;

import com.torvania.app.BoostedApplication;
import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.di.components.AppComponent;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.viewmodel.goals.CreateGoalViewModel;

import java.util.concurrent.Executors;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A goal made on the form, with its rules set on the rules screen, is stored with those rules. */
@RunWith(RobolectricTestRunner.class)
public class CreateGoalFragmentTest {

    @Test
    public void goalCreatedThroughTheRulesScreenIsSaved() throws Exception {
        AppComponent graph = (AppComponent) ((BoostedApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        CreateGoalViewModel create = (CreateGoalViewModel) graph.viewModels().get(CreateGoalViewModel.class).get();
        RoomDatabase db = create.goalRepository.goalStatsDao.database;
        long project = GoalHistoryFragmentTest.insert(db, "Project", "name", "Work", "color", 5, "completed", 0, "dateCreated", 1, "lastUpdated", 1);

        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        FragmentManager fm = host.getSupportFragmentManager();
        CreateGoalFragment form = new CreateGoalFragment();
        fm.beginTransaction().add(android.R.id.content, form).commitNow();
        Navigation.setViewNavController(form.requireView(), new NavHostController(host));

        GoalRulesFragment rules = new GoalRulesFragment();
        Bundle args = new Bundle();
        args.putParcelable("goalConfig", android.support.v4.media.session.a_2.q0(form.goalViewModel.goal));
        rules.setArguments(args);
        fm.beginTransaction().add(android.R.id.content, rules).commitNow();
        Navigation.setViewNavController(rules.requireView(), new NavHostController(host));

        // A target, counted in duration: 2 hours every week.
        rules.binding.rlGoalCard.performClick();
        fm.setFragmentResult("RESULT_CARD_OPTION_RESULT", option(R.id.tv_track_item, R.id.rl_duration_card));
        rules.binding.hoursInput.setText("2");
        fm.setFragmentResult("RESULT_CARD_OPTION_RESULT", option(R.id.rl_add_repeat_card, R.id.repeat_every_week));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rules.binding.saveButton.getChildAt(0).isEnabled());
        resetClickDebounce();
        rules.binding.saveButton.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle picked = new Bundle();
        picked.putLong("KEY_PICK_PROJECT_ID", project);
        picked.putLong("KEY_PICK_TASK_ID", -1L);
        fm.setFragmentResult("RESULT_PROJECT_PICKED", picked);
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
            row = Executors.newSingleThreadExecutor().submit(() -> {
                try (android.database.Cursor c = db.getOpenHelper().getReadableDatabase().query(
                        "SELECT name, type, targetType, targetDuration, periodType, projectId, startDate IS NOT NULL FROM Goal")) {
                    return c.moveToFirst() ? c.getString(0) + "," + c.getString(1) + "," + c.getString(2) + "," + c.getLong(3)
                            + "," + c.getString(4) + "," + c.getLong(5) + "," + c.getInt(6) : null;
                }
            }).get();
        }
        assertEquals("Write,TARGET,DURATION," + Duration.standardHours(2).getMillis() + ",WEEK," + project + ",1", row);
    }

    /** Clicks within 400 ms of the last one (kept in statics, across tests too) are dropped. */
    static void resetClickDebounce() {
        app.data.AppUtils.startMillis = 0;
        app.data.AppUtils.endMillis = 0;
    }

    private static Bundle option(int destination, int clicked) {
        Bundle b = new Bundle();
        b.putInt("KEY_DESTINATION_ID", destination);
        b.putInt("KEY_ID_CLICKED", clicked);
        return b;
    }
}
