/*
 * Describes one period of a goal's history and answers whether today falls inside that period and
 * whether its target or limit was met. Period bounds come from AppUtils, fed with the period
 * settings, the start and due dates and minDateInPeriod. isTargetReached picks an amount or a
 * duration comparison from type and trackingTarget, and compareTo orders entries newest period
 * first.
 */
package app.model;

import androidx.annotation.Nullable;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

import app.data.AppUtils;

public final class GoalHistoryModel implements Comparable {

    public Long id;

    public GoalType type;

    public PeriodType periodType;

    @Nullable
    public TrackingTargetType trackingTarget;

    @Nullable
    public Integer periodAmount;

    public LocalDate minDateInPeriod;

    public LocalDate dueDate;

    public LocalDate startDate;

    @Nullable
    public Duration currentDuration;

    @Nullable
    public Duration targetDuration;

    @Nullable
    public Integer currentAmount;

    @Nullable
    public Integer targetAmount;

    /**
     * Returns AppUtils.getPeriodStart for the given period index rather than a due date;
     * isActiveInPeriod uses it as the lower bound.
     */
    public final LocalDate getDueDate(int index) {
        return AppUtils.getPeriodStart(index, dueDate, startDate, periodType,
            periodAmount, minDateInPeriod);
    }

    public final boolean isActiveInPeriod(int index) {
        var today = LocalDate.now();
        var periodStart = getDueDate(index);
        var periodEnd = AppUtils.getPeriodEnd(index, dueDate, startDate,
            periodType, periodAmount, minDateInPeriod);
        // Both bounds are inclusive and a null bound is open, so if the period starts today and
        // ends next week, today counts as active.
        return (periodStart == null || today.isAfter(periodStart)
            || today.equals(periodStart))
            && (periodEnd == null || today.isBefore(periodEnd)
            || today.equals(periodEnd));
    }

    /**
     * TARGET goals succeed at or above the target and LIMIT goals at or below it; any other type
     * or tracking target, or a null current value, yields false.
     */
    public final boolean isTargetReached() {
        var currentDuration = this.currentDuration;
        var targetDuration = this.targetDuration;
        var currentAmount = this.currentAmount;
        var targetAmount = this.targetAmount;
        if (type == GoalType.TARGET) {
            if (trackingTarget == TrackingTargetType.DURATION) {
                return currentDuration != null
                    && (currentDuration.isEqual(targetDuration)
                    || currentDuration.isLongerThan(targetDuration));
            } else if (trackingTarget == TrackingTargetType.DAY
                || trackingTarget == TrackingTargetType.RECORD) {
                return currentAmount != null
                    && currentAmount >= targetAmount;
            }
        } else if (type == GoalType.LIMIT) {
            if (trackingTarget == TrackingTargetType.DURATION) {
                return currentDuration != null
                    && (currentDuration.isEqual(targetDuration)
                    || currentDuration.isShorterThan(targetDuration));
            } else if (trackingTarget == TrackingTargetType.DAY
                || trackingTarget == TrackingTargetType.RECORD) {
                return currentAmount != null
                    && currentAmount <= targetAmount;
            }
        }
        return false;
    }

    /**
     * Compares other's minDateInPeriod against this one's, reversing natural order so sorting puts
     * the latest period first; both objects need a non-null minDateInPeriod.
     */
    @Override
    public final int compareTo(Object o) {
        GoalHistoryModel other = (GoalHistoryModel) o;
        return other.minDateInPeriod.compareTo(minDateInPeriod);
    }

    @Override
    public String toString() {
        return "GoalHistoryModel{" +
            "type=" + type +
            ", periodType=" + periodType +
            ", periodAmount=" + periodAmount +
            ", dueDate=" + dueDate +
            ", startDate=" + startDate +
            ", currentDuration=" + currentDuration +
            ", targetDuration=" + targetDuration +
            ", currentAmount=" + currentAmount +
            ", targetAmount=" + targetAmount +
            ", minDateInPeriod=" + minDateInPeriod +
            '}';
    }
}
