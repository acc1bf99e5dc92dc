package app.ui.navigation;

/**
 * Told which item of a list was picked (a row, a card or a card's timer).
 */
public interface SelectionCallback {
    void onItemClick(Object item);
}
