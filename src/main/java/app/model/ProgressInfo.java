/*
 * Spent versus total duration with a derived progress fraction.
 */
package app.model;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.joda.time.Duration;

public final class ProgressInfo {
    public String name;

    public Duration total;

    public Duration spent;

    public Integer percent;

    /**
     * Returns spent divided by total at two decimals with HALF_DOWN, e.g. 30 of 90 minutes gives
     * 0.33; a null value or a total of 0 or less gives zero.
     */
    public final BigDecimal getProgress() {
        if (spent != null && total != null && total.getMillis() > 0) {
            return BigDecimal.valueOf(spent.getMillis()).divide(
                BigDecimal.valueOf(total.getMillis()), 2, RoundingMode.HALF_DOWN);
        }
        return BigDecimal.ZERO;
    }
}
