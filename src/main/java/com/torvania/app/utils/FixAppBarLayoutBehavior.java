/*
 * Stops a fling once it has driven the app bar fully open or fully closed, on top of the Material
 * AppBarLayout scroll behavior. Both nested-scroll callbacks run the parent logic first. They then
 * pass their vertical delta to one shared check, which reads the current offset and halts the
 * target's non-touch scroll.
 */
package com.torvania.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(
            CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            View target,
            int dx,
            int dy,
            @NonNull int[] consumed,
            int type
    ) {
        // The parent runs first so that the offset read in the edge check already includes what
        // the app bar consumed in this pass.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, appBarLayout, target, type);
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            @NonNull AppBarLayout appBarLayout,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type
    ) {
        super.onNestedScroll(
                coordinatorLayout,
                appBarLayout,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type
        );
        // Only the leftover delta is checked, so a delta the target used in full gives 0 and stops
        // nothing.
        stopNestedScrollAtEdge(dyUnconsumed, appBarLayout, target, type);
    }

    private void stopNestedScrollAtEdge(int dy, @NonNull AppBarLayout appBarLayout, View target, int type) {
        if (type != ViewCompat.TYPE_NON_TOUCH) {
            // Only fling (non-touch) scrolls are stopped once the app bar has reached an edge
            return;
        }

        final int offset = getTopAndBottomOffset();
        final int totalScrollRange = appBarLayout.getTotalScrollRange();

        // The offset is 0 when fully expanded and -totalScrollRange when fully collapsed. For
        // example, with a range of 200 and an offset of -200, a dy of 15 is blocked, and a dy of
        // -15 at offset 0 is blocked too.
        boolean scrollBlocked = (dy < 0 && offset == 0)
                || (dy > 0 && offset == -totalScrollRange);

        if (scrollBlocked) {
            // A target without NestedScrollingChild2 keeps scrolling, because only that interface
            // takes a scroll type to stop.
            if (target instanceof NestedScrollingChild2) {
                ((NestedScrollingChild2) target).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
