/*
 * Forwards each value a loader produces to its LoaderCallbacks and records that a delivery
 * happened.
 */
package app.loader;

import androidx.lifecycle.Observer;

import app.content.Loader;

public final class LoaderObserver implements Observer {
    public final Loader loader;
    public final LoaderCallbacks callback;
    /**
     * Set before the callback runs; LoaderViewModel.onCleared reads it to decide whether
     * onLoaderReset is owed.
     */
    public boolean delivered = false;

    public LoaderObserver(Loader loader, LoaderCallbacks callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object data) {
        delivered = true;
        callback.onLoadFinished(loader, data);
    }

    @Override
    public final String toString() {
        return callback.toString();
    }
}
