/*
 * Maps the ordinals of PeriodType and TrackingTargetType to fixed case numbers 1 to 3. Switch
 * statements over these enums look up these numbers instead of raw ordinals, so they keep working
 * if the enums' declaration order changes.
 */
package com.torvania.app.fragments.goal;

import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

// Ordinal lookup tables used by switch statements over the goal enums.
public abstract class GoalEnumSwitchMaps {
    public static final int[] $SwitchMap$com$torvania$app$domain$entity$PeriodType = new int[PeriodType.values().length];
    public static final int[] $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType;

    static {
        try {
            $SwitchMap$com$torvania$app$domain$entity$PeriodType[PeriodType.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$PeriodType[PeriodType.WEEK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$PeriodType[PeriodType.MONTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sized from the enum's own values() so that every ordinal has an index.
        $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType = new int[TrackingTargetType.values().length];
        try {
            $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType[TrackingTargetType.DAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType[TrackingTargetType.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TrackingTargetType[TrackingTargetType.DURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
