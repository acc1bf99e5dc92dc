/*
 * Timer status whose display text is built on first request, chosen by type, and then cached.
 */
package app.model;

import android.content.Context;

import app.timeformat.DateTimeFormats;
import com.torvania.app.R;
import com.torvania.app.domain.entity.TimerState;

import java.util.Objects;

import org.joda.time.Duration;
import org.joda.time.LocalDate;


public final class TimerStatus {
    /**
     * getStatusText formats the date when this is 1 and uses the label when it is 3; other values
     * produce no text.
     */
    public int type;

    public LocalDate date;

    public Duration duration;

    public String label;

    public TimerState state;

    public String statusText;

    /**
     * Returns the cached text if set; otherwise builds it for type 1 with a date or for type 3 and
     * stores it, and in other cases returns null and tries again on the next call.
     */
    public final String getStatusText(Context ctx) {
        if (statusText != null) {
            return statusText;
        }
        if (type == 1 && date != null) {
            statusText = DateTimeFormats.formatDayLabel(ctx, date);
        } else if (type == 3) {
            statusText = label;
            // Break states get the localized break tip appended after a space.
            if (state.isBreakState()) {
                statusText += " " + ctx.getString(R.string.break_tip);
            }
        }

        return statusText;
    }

    /**
     * statusText is left out, so a cached text does not affect equality.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerStatus that = (TimerStatus) o;
        return type == that.type &&
            Objects.equals(date, that.date) &&
            Objects.equals(duration, that.duration) &&
            Objects.equals(label, that.label) &&
            state == that.state;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(type), date,
            duration,
            label, state);
    }
}
