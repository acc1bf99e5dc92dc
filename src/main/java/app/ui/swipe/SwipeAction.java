/*
 * Optional per-row swipe settings; a -1 default means no icon, no label or the default colour, and
 * rows stay swipeable unless they override isSwipeable.
 */
package app.ui.swipe;

public interface SwipeAction {

    default int getIcon() {
        return -1;
    }

    default int getText() {
        return -1;
    }

    default boolean isSwipeable() {
        return true;
    }

    default int getSwipeBackgroundColor() {
        return -1;
    }
}
