/*
 * Five timer action values: START, RESUME, PAUSE, SKIP and END.
 */
package app.model;

public enum TimerAction {
    START, RESUME, PAUSE, SKIP, END
}
