/*
 * Tests the goal rules: when a target counts as reached, when a limit counts as broken, the
 * progress fraction of a goal, the position within a period, and whether a day-count target fits
 * its repeat period. Each test passes plain values and compares the results, allowing a small
 * float tolerance where fractions are returned.
 */
package android.support.v4.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;
import com.torvania.app.domain.model.GoalConfig;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.LocalDate;
import org.junit.Test;

public class GoalRulesTest {

    private static final Duration TWO_HOURS = Duration.standardHours(2);

    @Test
    public void aTargetIsReachedAtItsDurationAndHalfWayShowsHalfProgress() {
        // 90 of 120 minutes is not reached, and its progress is 90 / 120 = 0.75. Exactly 120
        // minutes counts as reached. Three hours is not reported as over a limit, because this
        // goal is a TARGET.
        Duration spent = Duration.standardMinutes(90);
        assertFalse(a_2.isTargetReached(GoalType.TARGET, TrackingTargetType.DURATION, null, null, spent, TWO_HOURS));
        assertEquals(0.75f, a_2.progressFraction(GoalType.TARGET, TrackingTargetType.DURATION, null, null, spent, TWO_HOURS, false), 0.001f);
        assertTrue(a_2.isTargetReached(GoalType.TARGET, TrackingTargetType.DURATION, null, null, TWO_HOURS, TWO_HOURS));
        assertFalse(a_2.isOverLimit(GoalType.TARGET, TrackingTargetType.DURATION, null, null, Duration.standardHours(3), TWO_HOURS));
    }

    @Test
    public void aLimitIsBrokenOnlyPastItsAmountAndIsThenFull() {
        // With record counts, 3 of 3 is not over the limit and 4 of 3 is. A broken limit is not
        // reported as reached. With the last argument true, 4 / 3 comes back as exactly 1.
        assertFalse(a_2.isOverLimit(GoalType.LIMIT, TrackingTargetType.RECORD, 3, 3, null, null));
        assertTrue(a_2.isOverLimit(GoalType.LIMIT, TrackingTargetType.RECORD, 4, 3, null, null));
        assertFalse(a_2.isTargetReached(GoalType.LIMIT, TrackingTargetType.RECORD, 4, 3, null, null));
        assertEquals(1f, a_2.progressFraction(GoalType.LIMIT, TrackingTargetType.RECORD, 4, 3, null, null, true), 0f);
    }

    @Test
    public void periodPositionRunsFromTheFirstDayToTheEndOfTheLast() {
        LocalDate monday = new LocalDate(2026, 1, 5);
        LocalDate sunday = new LocalDate(2026, 1, 11);
        DateTimeZone zone = DateTimeZone.UTC;
        // The span counts from the start of its first day to the end of its last, seven days here.
        // Noon of the fourth day is 3.5 of 7 = 0.5, one minute past the final midnight gives more
        // than 1, and a null end gives -1.
        assertEquals(0f, a_2.periodPosition(monday, sunday, monday.toDateTimeAtStartOfDay(zone)), 0.001f);
        assertEquals(0.5f, a_2.periodPosition(monday, sunday, new DateTime(2026, 1, 8, 12, 0, zone)), 0.001f);
        assertTrue(a_2.periodPosition(monday, sunday, new DateTime(2026, 1, 12, 0, 1, zone)) > 1f);
        assertEquals(-1f, a_2.periodPosition(monday, null, DateTime.now()), 0f);
    }

    @Test
    public void aDayTargetMustFitItsRepeatPeriod() {
        GoalConfig config = new GoalConfig();
        config.setType(GoalType.TARGET);
        config.setTargetType(TrackingTargetType.DAY);
        config.setTargetAmount(8);
        config.setPeriodType(PeriodType.WEEK);
        // A target of 8 days does not fit the period as first set. After setPeriodAmount(2), which
        // makes it two weeks, it fits. A DAY target of 8 counts as complete, while a DURATION
        // target with the same values does not.
        assertTrue(a_2.dayTargetExceedsPeriod(config));
        config.setPeriodAmount(2);
        assertFalse(a_2.dayTargetExceedsPeriod(config));
        assertTrue(a_2.areRulesComplete(config.getType(), config.getTargetType(), config.getTargetAmount(), null));
        assertFalse(a_2.areRulesComplete(GoalType.TARGET, TrackingTargetType.DURATION, 8, null));
    }
}
