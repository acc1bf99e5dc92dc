package app.data;

/**
 * Static helpers for views, navigation and start-up that the screens share.
 */
public final class ViewFinder {

    private ViewFinder() {
    }
}
