/*
 * Callback that is given an item's id and its new checked state.
 */
package app.adapters.timeline;

public interface ItemCheckListener {

    void onItemCheckedChanged(Long itemId, boolean isChecked);
}
