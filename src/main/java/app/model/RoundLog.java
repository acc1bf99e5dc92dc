/*
 * Start time, sequence, round number and duration of one logged round.
 */
package app.model;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class RoundLog {
    public DateTime startedAt;

    public int sequence;

    public int round;

    public Duration duration;
}
