package swipe;

/**
 * Told the new state each time a BoostedCheckBox is toggled by a tap.
 */
public interface CheckedChangeListener {
    void onCheckedChanged(boolean checked);
}
