/*
 * Callback for a changed display index and for a newly chosen TimeOfDay.
 */
package app.picker;

public interface TimeSelectionListener {
    void onValueChanged(int displayIndex);

    void onTimeChanged(TimeOfDay timeOfDay);
}
