/*
 * Keeps loader records in a sparse map and tears all of them down when the ViewModel is cleared.
 */
package app.loader;

import androidx.fragment.app.o1_2;
import androidx.lifecycle.ViewModel;

import app.content.Loader;

import app.collection.SparseArrayMap;

public class LoaderViewModel extends ViewModel {

    public final SparseArrayMap loaders = new SparseArrayMap(0);
    public boolean initialized = false;

    public static final o1_2 factory = new o1_2(1);

    @Override
    public final void onCleared() {
        SparseArrayMap loaders = this.loaders;
        int size = loaders.size();
        // For each record the order is: cancel and abandon the load, detach the observer, call
        // onLoaderReset only if data was delivered, unregister the record as listener, then reset
        // the loader.
        for (int i = 0; i < size; i++) {
            LoaderInfo info = (LoaderInfo) loaders.valueAt(i);
            Loader loader = info.loader;
            loader.cancelLoad();
            loader.abandon();
            LoaderObserver observer = info.observer;
            if (observer != null) {
                info.removeObserver(observer);
                if (observer.delivered) {
                    observer.callback.onLoaderReset(observer.loader);
                }
            }
            loader.unregisterListener(info);
            if (observer != null) {
                boolean delivered = observer.delivered;
            }
            loader.reset();
        }
        // Clear the map in place
        int count = loaders.count;
        Object[] values = loaders.values;
        // Nulls each value slot, zeroes the count and clears the garbage flag, so the map is empty
        // and no longer references the torn-down records.
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        loaders.count = 0;
        loaders.garbage = false;
    }
}
