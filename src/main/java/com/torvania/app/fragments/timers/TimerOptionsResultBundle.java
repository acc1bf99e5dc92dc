package com.torvania.app.fragments.timers;

import android.os.Bundle;

/**
 * The scheme values a result bundle carries, each null when the bundle lacks it; the keys are the
 * detail screen's saved-state keys.
 */
public record TimerOptionsResultBundle(Long activityDuration, Long shortBreak, Long longBreak,
                                       Integer rounds) {

    public static TimerOptionsResultBundle from(Bundle bundle) {
        return new TimerOptionsResultBundle(
                bundle.containsKey("KEY_ACTIVITY_DURATION") ? bundle.getLong("KEY_ACTIVITY_DURATION") : null,
                bundle.containsKey("KEY_SHORT_BREAK") ? bundle.getLong("KEY_SHORT_BREAK") : null,
                bundle.containsKey("KEY_LONG_BREAK") ? bundle.getLong("KEY_LONG_BREAK") : null,
                bundle.containsKey("KEY_ROUNDS") ? bundle.getInt("KEY_ROUNDS") : null);
    }
}
