package swipe;

/**
 * What a countdown view tells on each tick; the view reads the listener's target itself (see
 * CountdownChronometerView), so the type names the role and holds no call.
 */
public interface TickListener {
}
