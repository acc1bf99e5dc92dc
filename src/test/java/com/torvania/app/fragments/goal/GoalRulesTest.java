/*
 * Checks the goal rules at three levels: the static helpers on a_2 that compare a tracked amount
 * with a goal's amount, the minutes input filter, and the rules screen hosted in a running
 * StartupActivity. In the screen test, the goal card is clicked and then card options are posted
 * as fragment results: a day-count target, then weekly repetition. The save button's state is then
 * checked against the typed amount. The steps must run in that order, since the amount is only
 * judged against the period chosen before it.
 */
package com.torvania.app.fragments.goal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.session.a_2;

import com.torvania.app.R;
import com.torvania.app.activities.StartupActivity;
import com.torvania.app.domain.entity.Goal;
import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.TrackingTargetType;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goal rules: a target is met at its amount, a limit only broken past it; day targets must fit their period. */
@RunWith(RobolectricTestRunner.class)
public class GoalRulesTest {

    @Test
    public void targetIsMetAtTheAmountLimitIsBrokenOnlyPastIt() {
        Duration two = Duration.standardHours(2);
        assertTrue(a_2.isTargetReached(GoalType.TARGET, TrackingTargetType.DURATION, null, null, two, two));
        // Duration.minus(long) takes away milliseconds, so this amount is 1 ms short of the
        // two-hour target and must not count as reached; the line above shows that equality does.
        assertFalse(a_2.isTargetReached(GoalType.TARGET, TrackingTargetType.DURATION, null, null, two.minus(1), two));
        // For a record-count limit, 3 recorded against a limit of 3 is still within it, while 4
        // breaks it.
        assertFalse(a_2.isOverLimit(GoalType.LIMIT, TrackingTargetType.RECORD, 3, 3, null, null));
        assertTrue(a_2.isOverLimit(GoalType.LIMIT, TrackingTargetType.RECORD, 4, 3, null, null));
        // The same count of 4 against a LIMIT goal is not reported as a reached target, although
        // it is past the amount.
        assertFalse(a_2.isTargetReached(GoalType.LIMIT, TrackingTargetType.RECORD, 4, 3, null, null));
    }

    @Test
    public void minutesFieldTakesADigitTypedOverTheSelectionOrInTheMiddle() {
        // A null return from filter accepts the edit as typed: typing 4 over the selected "30"
        // (dstart 0, dend 2) leaves 4, and inserting 3 before "9" (dstart 0, dend 0) makes 39,
        // both no more than 59.
        MinMaxInputFilter minutes = new MinMaxInputFilter(59);
        assertNull(minutes.filter("4", 0, 1, new android.text.SpannedString("30"), 0, 2));
        assertNull(minutes.filter("3", 0, 1, new android.text.SpannedString("9"), 0, 0));
    }

    @Test
    public void dayTargetMustFitItsWeek() {
        // The fragment needs a live activity for its views and fragment manager, and commitNow
        // attaches it synchronously, so binding is ready for the clicks below.
        StartupActivity host = Robolectric.buildActivity(StartupActivity.class).setup().get();
        GoalRulesFragment rules = new GoalRulesFragment();
        Bundle args = new Bundle();
        args.putParcelable("goalConfig", a_2.toGoalConfig(new Goal()));
        rules.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rules).commitNow();

        // Each result below is delivered through the activity's fragment manager under
        // RESULT_CARD_OPTION_RESULT, naming the target card in KEY_DESTINATION_ID and the chosen
        // option in KEY_ID_CLICKED.
        rules.binding.goalCard.performClick();
        Bundle days = new Bundle();
        days.putInt("KEY_DESTINATION_ID", R.id.tv_track_item);
        days.putInt("KEY_ID_CLICKED", R.id.rl_days_card);
        host.getSupportFragmentManager().setFragmentResult("RESULT_CARD_OPTION_RESULT", days);
        Bundle week = new Bundle();
        week.putInt("KEY_DESTINATION_ID", R.id.rl_add_repeat_card);
        week.putInt("KEY_ID_CLICKED", R.id.repeat_every_week);
        host.getSupportFragmentManager().setFragmentResult("RESULT_CARD_OPTION_RESULT", week);

        // With a weekly period, a target of 8 days cannot fit in seven, so the save button's first
        // child must be disabled, while 7 enables it. Idling the main looper runs the work posted
        // after the text change before each check.
        rules.binding.targetAmountInput.setText("8");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rules.binding.saveButton.getChildAt(0).isEnabled());
        rules.binding.targetAmountInput.setText("7");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rules.binding.saveButton.getChildAt(0).isEnabled());
    }
}
