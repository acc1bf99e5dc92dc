/*
 * Checks the timer's phase rules by driving the real TimerTransitionTask and TimerActionRunnable
 * against a recording Controller. The Controller holds one timer with id 7 and four rounds, and it
 * logs each callback it receives as a string. Each test then compares that log, plus the timer's
 * state or round, with the expected sequence. Both task types look up the timer by the same id 7
 * the Controller answers to, and each task's calls are appended in order, so one log can span
 * several actions.
 */
package app.timer.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.model.RunningTimer;

import com.torvania.app.domain.entity.TimerState;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phase rules of a timer's user actions and its end-of-phase transitions: the last round leads
 * to the long break, auto-start off leaves the next phase idle, pause keeps the time done so far.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerPhaseRulesTest {

    /** Keeps one timer and what the actions asked of the controller. */
    static final class Controller implements TimerController {
        /**
         * A single timer is shared by every lookup, so successive actions in one test see each
         * other's state changes.
         */
        final RunningTimer timer = new RunningTimer();
        /**
         * The log is appended in call order, which is why the tests compare whole lists instead of
         * sets.
         */
        final List<String> calls = new ArrayList<>();

        /**
         * Starts from 25-minute activities, 5-minute short breaks and 30-minute long breaks over 4
         * rounds, in the given state and round.
         */
        Controller(TimerState state, int round) {
            timer.setId(7L);
            timer.setActivityDuration(Duration.standardMinutes(25));
            timer.setShortBreakDuration(Duration.standardMinutes(5));
            timer.setLongBreakDuration(Duration.standardMinutes(30));
            timer.setTotalRounds(4);
            timer.setCurrentState(state);
            timer.setCurrentRound(round);
        }

        public RunningTimer findTimer(Long timerId) {
            // Only id 7 finds the timer; any other id gives null.
            return timerId == 7L ? timer : null;
        }

        public void save(Object timer) {
            // Logs the state at the moment of saving, so the list shows which phase was persisted
            // idle, paused or stopped.
            calls.add("save " + ((RunningTimer) timer).getCurrentState());
        }

        /**
         * Sets the state before logging it, so later actions in the same test start from the new
         * phase.
         */
        public void startPhase(RunningTimer timer, TimerState state) {
            timer.setCurrentState(state);
            calls.add("start " + state);
        }

        public void cancelTimerAlarms(RunningTimer timer) {
            calls.add("cancel");
        }

        public void onTrackingStopped(RunningTimer timer) {
            calls.add("stop tracking");
        }

        public void onTimerStateChanged(RunningTimer timer) {
            calls.add("next phase");
        }
    }

    /**
     * Runs a single transition with the given code and appends the round it ends on, so every
     * expected list ends with "round N".
     */
    private static List<String> transition(TimerState from, int round, int code) {
        Controller c = new Controller(from, round);
        new TimerTransitionTask(c, 7L, code).run();
        c.calls.add("round " + c.timer.getCurrentRound());
        return c.calls;
    }

    @Test
    public void breaksAfterAnActivity() {
        // Round 2 of 4 is followed by the short break and round 4 by the long break; the round
        // number is not advanced on entering a break.
        assertEquals(List.of("stop tracking", "start SHORT_BREAK", "round 2"), transition(TimerState.ACTIVITY, 2, 7));
        assertEquals(List.of("stop tracking", "start LONG_BREAK", "round 4"), transition(TimerState.ACTIVITY, 4, 7));
        // Auto-start off: the break waits idle, not started
        assertEquals(List.of("stop tracking", "save IDLE_LONG_BREAK", "round 4"), transition(TimerState.ACTIVITY, 4, 8));
        assertEquals(List.of("stop tracking", "save IDLE_SHORT_BREAK", "round 1"), transition(TimerState.ACTIVITY, 1, 8));
    }

    @Test
    public void activitiesAfterABreakStartTheNextRoundAndWrapAfterTheLast() {
        // Leaving a break advances the round: 2 becomes 3, while the long break after round 4 of 4
        // wraps back to 1.
        assertEquals(List.of("start ACTIVITY", "round 3"), transition(TimerState.SHORT_BREAK, 2, 1));
        assertEquals(List.of("start ACTIVITY", "round 1"), transition(TimerState.LONG_BREAK, 4, 1));
        assertEquals(List.of("save IDLE_ACTIVITY", "round 2"), transition(TimerState.SHORT_BREAK, 1, 9));
        // A stopped timer is left as it is
        assertEquals(List.of("round 2"), transition(TimerState.STOPPED, 2, 1));
    }

    @Test
    public void pauseResumeSkipAndEnd() {
        Controller c = new Controller(TimerState.ACTIVITY, 2);
        // The activity started 60 s ago with 30 s already done, so the pause must leave at least
        // 30,000 + 60,000 = 90,000 ms completed and clear the start time.
        c.timer.setCurrentActionStartMillis(System.currentTimeMillis() - 60_000L);
        c.timer.setCurrentActionCompletedMillis(30_000L);
        new TimerActionRunnable(c, 7L, 0).run();
        assertEquals(TimerState.PAUSED_ACTIVITY, c.timer.getCurrentState());
        assertNull(c.timer.getCurrentActionStartMillis());
        assertTrue(c.timer.getCurrentActionCompletedMillis() >= 90_000L);
        new TimerActionRunnable(c, 7L, 4).run();
        new TimerActionRunnable(c, 7L, 6).run();
        new TimerActionRunnable(c, 7L, 5).run();
        // The whole sequence for the four actions, in the order they ran on the one shared timer.
        assertEquals(List.of("cancel", "save PAUSED_ACTIVITY", "stop tracking", "start ACTIVITY",
                "cancel", "next phase", "cancel", "save STOPPED", "stop tracking"), c.calls);

        // Start works from idle and from stopped (round 1 again); resume only from paused
        c = new Controller(TimerState.STOPPED, 3);
        // From STOPPED in round 3 the first action starts the activity in round 1, and the second
        // action adds nothing to the log.
        new TimerActionRunnable(c, 7L, 4).run();
        new TimerActionRunnable(c, 7L, 3).run();
        assertEquals(List.of("start ACTIVITY"), c.calls);
        assertEquals(1, c.timer.getCurrentRound().intValue());
        c = new Controller(TimerState.IDLE_LONG_BREAK, 4);
        // From an idle long break the same action starts the long break itself instead of an
        // activity.
        new TimerActionRunnable(c, 7L, 3).run();
        assertEquals(List.of("start LONG_BREAK"), c.calls);
    }
}
