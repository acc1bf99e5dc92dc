/*
 * Two swipe directions, left and right, as plain enum constants.
 */
package app.ui.swipe;

public enum SwipeDirection {
    LEFT,
    RIGHT
}
