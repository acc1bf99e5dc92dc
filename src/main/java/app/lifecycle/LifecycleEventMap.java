/*
 * Builds a table from each Lifecycle.Event ordinal to a small case number, so switch statements
 * can branch on events by index.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup table for switches over Lifecycle.Event
public abstract class LifecycleEventMap {
    /**
     * Sized to every Event constant; ON_CREATE through ON_DESTROY get 1 to 6 in that order, and
     * any constant left unassigned, such as ON_ANY, stays 0.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event = new int[Lifecycle.Event.values().length];

    static {
        // Each assignment is guarded on its own, so a constant missing from Event at run time only
        // leaves its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_STOP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$androidx$lifecycle$Lifecycle$Event[Lifecycle.Event.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
