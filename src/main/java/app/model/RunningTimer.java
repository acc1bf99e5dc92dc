/*
 * Timer subclass that derives the time left in the current state.
 */
package app.model;

import app.data.AppUtils;
import com.torvania.app.domain.entity.Timer;

import org.joda.time.Duration;

public final class RunningTimer extends Timer {
    /**
     * Subtracts getCurrentActionCompleted from the Duration AppUtils.selectDuration picks, e.g. 25
     * min less 10 min completed gives 15 min.
     */
    public final Duration getRemainingDuration() {
        Duration duration = AppUtils.selectDuration(getCurrentState(), getCurrentRound(), getTotalRounds(),
            getActivityDuration(), getLongBreakDuration(), getShortBreakDuration());
        return duration.minus(getCurrentActionCompleted());
    }
}
