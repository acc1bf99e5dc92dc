/*
 * Describes the navigation from the timeline to timer tracking, with optional timerSchemeId and
 * timerId. The constructor leaves the map empty. getArguments, equals, hashCode and toString all
 * fall back to -1, so an id nobody put into the map counts as -1 there.
 */
package com.torvania.app.fragments.timeline;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torvania.app.R;

import java.util.HashMap;

public final class TimelineToTimerTrackingDirections implements NavDirections {
  public final HashMap arguments = new HashMap();

  public TimelineToTimerTrackingDirections() {
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("timerSchemeId")) {
      long timerSchemeId = (long) arguments.get("timerSchemeId");
      __outBundle.putLong("timerSchemeId", timerSchemeId);
    } else {
      long defaultTimerSchemeId = -1L;
      __outBundle.putLong("timerSchemeId", defaultTimerSchemeId);
    }
    if (arguments.containsKey("timerId")) {
      long timerId = (long) arguments.get("timerId");
      __outBundle.putLong("timerId", timerId);
    } else {
      long defaultTimerId = -1L;
      __outBundle.putLong("timerId", defaultTimerId);
    }
    return __outBundle;
  }

  @Override
  public int getActionId() {
    return R.id.action_timelineFragment_to_timerTrackingFragment;
  }

  /**
   * Unlike idOrDefault, these getters have no fallback, so when the key is absent, unboxing null
   * throws NullPointerException.
   */
  public long getTimerSchemeId() {
    return (long) arguments.get("timerSchemeId");
  }

  public long getTimerId() {
    return (long) arguments.get("timerId");
  }

  /**
   * Returns the stored id, or -1 when the key is absent, which matches what getArguments writes.
   */
  private long idOrDefault(String key) {
    return arguments.containsKey(key) ? (long) arguments.get(key) : -1L;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    TimelineToTimerTrackingDirections that = (TimelineToTimerTrackingDirections) object;
    // Presence is compared before the defaulted value, so a key set to -1 and a missing key are
    // unequal here even though they hash the same.
    if (arguments.containsKey("timerSchemeId") != that.arguments.containsKey("timerSchemeId")) {
      return false;
    }
    if (idOrDefault("timerSchemeId") != that.idOrDefault("timerSchemeId")) {
      return false;
    }
    if (arguments.containsKey("timerId") != that.arguments.containsKey("timerId")) {
      return false;
    }
    if (idOrDefault("timerId") != that.idOrDefault("timerId")) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // An absent id folds to 0, so an empty instance reaches 31 * 31 = 961 after both ids, and the
    // action id is then added as 961 * 31 + getActionId().
    result = 31 * result + (int) (idOrDefault("timerSchemeId") ^ (idOrDefault("timerSchemeId") >>> 32));
    result = 31 * result + (int) (idOrDefault("timerId") ^ (idOrDefault("timerId") >>> 32));
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public String toString() {
    return "ActionTimelineFragmentToTimerTrackingFragment(actionId=2131361940){"
        + "timerSchemeId=" + idOrDefault("timerSchemeId")
        + ", timerId=" + idOrDefault("timerId")
        + "}";
  }
}
