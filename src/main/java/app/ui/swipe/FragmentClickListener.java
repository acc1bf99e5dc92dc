package app.ui.swipe;

/**
 * Told which row of a list was swiped (SwipeCallback.swipeListener).
 */
public interface FragmentClickListener {
    void onItemClick(int position);
}
