/*
 * Lookup table from each TimerState ordinal to a fixed case number from 1 to 10, so a switch over
 * timer states branches on stable integers rather than on ordinals that shift when constants are
 * reordered.
 */
package app.ui.swipe;

import com.torvania.app.domain.entity.TimerState;

public abstract class TimerStateMapping {
    /**
     * Sized by the enum's constant count at class load; a state not listed below, or one whose
     * assignment failed, keeps slot 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$torvania$app$domain$entity$TimerState = new int[TimerState.values().length];

    static {
        // Each assignment is guarded on its own: if a named constant no longer exists at run time,
        // NoSuchFieldError is swallowed and only that entry is skipped, so every other state still
        // gets its number.
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.IDLE_ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.ACTIVITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.PAUSED_ACTIVITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.IDLE_SHORT_BREAK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.IDLE_LONG_BREAK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.SHORT_BREAK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.LONG_BREAK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.PAUSED_SHORT_BREAK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.PAUSED_LONG_BREAK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$torvania$app$domain$entity$TimerState[TimerState.STOPPED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
