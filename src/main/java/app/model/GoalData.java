/*
 * Mutable input holder for a goal's settings: owning project or tag, goal and tracking type,
 * period, target amount or duration, display fields and an untyped history list.
 */
package app.model;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import java.util.ArrayList;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public final class GoalData {
    public Long projectId;

    public Long tagId;

    public GoalType goalType;

    public TrackingTargetType trackingTargetType;

    public String name;

    public String description;

    public String colour;

    public LocalDate startDate;

    public LocalDate dueDate;

    public PeriodType periodType;

    public Integer periodAmount;

    public Integer targetAmount;

    public Duration targetDuration;

    public Integer sortOrder;

    public String icon;

    /**
     * Raw ArrayList, so the element type is not checked at compile time.
     */
    public ArrayList history;
}
