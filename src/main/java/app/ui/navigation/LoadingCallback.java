package app.ui.navigation;

/**
 * Told when a list's filter switch (show archived/completed projects) changes, so it reloads.
 */
public interface LoadingCallback {
    void onLoadingChanged(boolean isLoading);
}
