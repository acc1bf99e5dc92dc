package chartdata;

import java.math.BigDecimal;

/**
 * What a point of a duration chart stands for: the project, the day (or week start) in epoch
 * milliseconds and the tracked duration in milliseconds. The selection label reads it back.
 */
public final class ChartEntryData {
    public final Long projectId;
    public final BigDecimal date;
    public final BigDecimal duration;

    public ChartEntryData(Long projectId, BigDecimal date, BigDecimal duration) {
        this.projectId = projectId;
        this.date = date;
        this.duration = duration;
    }
}
