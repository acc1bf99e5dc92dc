/*
 * Describes the navigation from the menu bottom sheet to the calendar, with an optional first
 * visible day in milliseconds. Nothing sets the key by default, so getArguments sends -1 when it
 * is absent, and hashCode folds the same -1. equals compares the values only when both sides hold
 * the key.
 */
package com.torvania.app.fragments.menu;

import android.os.Bundle;

import com.torvania.app.R;

import java.util.HashMap;

import app.model.DisplayHelpers;
import app.navigation.NavDirections;

public final class ActionMenuBottomSheetFragmentToCalendarFragment implements NavDirections {
    public final HashMap args = new HashMap();

    @Override // app.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        if (this.args.containsKey("firstVisibleDayMs")) {
            __outBundle.putLong("firstVisibleDayMs", ((Long) this.args.get("firstVisibleDayMs")).longValue());
        } else {
            // The menu builds this direction with no arguments, so the calendar receives -1 from
            // this branch.
            __outBundle.putLong("firstVisibleDayMs", -1L);
        }
        return __outBundle;
    }

    @Override // app.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_menuBottomSheetFragment_to_calendarFragment;
    }

    public final long getFirstVisibleDayMs() {
        // Needs the key present; get returns null otherwise and unboxing throws.
        return ((Long) this.args.get("firstVisibleDayMs")).longValue();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionMenuBottomSheetFragmentToCalendarFragment that = (ActionMenuBottomSheetFragmentToCalendarFragment) object;
        if (this.args.containsKey("firstVisibleDayMs") != that.args.containsKey("firstVisibleDayMs")) {
            return false;
        }
        // Two instances without the key are equal without calling getFirstVisibleDayMs, which
        // would throw for them.
        return !this.args.containsKey("firstVisibleDayMs") || getFirstVisibleDayMs() == that.getFirstVisibleDayMs();
    }

    @Override
    public final int hashCode() {
        // Uses the same -1 fallback as getArguments; -1 folds to 0 before it is mixed with the
        // action id.
        long firstVisibleDayMs = this.args.containsKey("firstVisibleDayMs") ? getFirstVisibleDayMs() : -1L;
        return DisplayHelpers.computeLinearIndex(31, (int) (firstVisibleDayMs ^ (firstVisibleDayMs >>> 32)), 31, getActionId());
    }

    @Override // java.lang.Object
    public final String toString() {
        // Reads the map directly, so an absent value prints as null rather than -1.
        return "ActionMenuBottomSheetFragmentToCalendarFragment(actionId=2131361880){firstVisibleDayMs=" + this.args.get("firstVisibleDayMs") + "}";
    }
}
