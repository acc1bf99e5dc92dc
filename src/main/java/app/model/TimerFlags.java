/*
 * Bundles a TimerBase, TimerInterval, flag, active state and label.
 */
package app.model;

public final class TimerFlags {
    public TimerBase timer;

    public TimerInterval interval;

    public Boolean flagged;

    public boolean active;

    public String label;
}
