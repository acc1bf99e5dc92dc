/*
 * Builds lookup tables that turn PeriodType, TrackingTargetType and GoalType constants into small
 * case numbers by ordinal. Each table is as long as its enum; the listed constants get 1, 2, 3 in
 * order, and every other ordinal stays 0.
 */
package com.torvania.app.fragments.goal;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

public abstract class SwitchMaps {
    /**
     * Index with a constant's ordinal; for example, the entry at WEEK.ordinal() holds 2.
     */
    public static final int[] $SwitchMap$com$torvania$app$domain$entity$PeriodType = new int[PeriodType.values().length];
    public static final int[] $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType;
    public static final int[] $SwitchMap$com$torvania$app$domain$entity$GoalType;

    static {
        try {
            // If a named constant does not exist at run time, the NoSuchFieldError is swallowed
            // and its entry keeps 0, so class initialization still completes.
            $SwitchMap$com$torvania$app$domain$entity$PeriodType[PeriodType.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$PeriodType[PeriodType.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$PeriodType[PeriodType.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType = new int[TrackingTargetType.values().length];
        try {
            $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType[TrackingTargetType.RECORD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType[TrackingTargetType.DAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType[TrackingTargetType.DURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // GoalType maps only TARGET to 1 and LIMIT to 2.
        $SwitchMap$com$torvania$app$domain$entity$GoalType = new int[GoalType.values().length];
        try {
            $SwitchMap$com$torvania$app$domain$entity$GoalType[GoalType.TARGET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$GoalType[GoalType.LIMIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
