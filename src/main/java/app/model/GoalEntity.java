/*
 * Mutable record of a stored goal, pairing its target amount or duration with the current progress
 * toward it over a period.
 */
package app.model;

import androidx.annotation.Nullable;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public final class GoalEntity {
    public Long id;

    @Nullable
    public Long projectId;

    @Nullable
    public Long tagId;

    public String name;

    public String description;

    public String colour;

    public GoalType goalType;

    public PeriodType periodType;

    public TrackingTargetType trackingTargetType;

    @Nullable
    public Integer periodAmount;

    @Nullable
    public Integer targetAmount;

    /**
     * Each amount and Duration pair may be null; GoalHistoryModel.isTargetReached reads amounts
     * for DAY and RECORD tracking and durations for DURATION tracking.
     */
    @Nullable
    public Integer currentAmount;

    @Nullable
    public Duration targetDuration;

    @Nullable
    public Duration currentDuration;

    public Integer sortOrder;

    public LocalDate startDate;

    public LocalDate dueDate;

    public boolean archived;
}
