/*
 * Builds a DateSetListener from a lifecycle owner and its ViewModelStore; an owner that is not a
 * ViewModelStoreOwner fails the cast.
 */
package app.loader;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderManagers {
    public static DateSetListener getLoaderManager(LifecycleOwner lifecycleOwner) {
        return new DateSetListener(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}
