package bundles;

import android.os.Bundle;

/**
 * Argument checks shared by the navigation argument classes.
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    /**
     * Whether the arguments hold key, read with the class loader of the argument class so that
     * parcelled values can be unparcelled.
     */
    public static boolean hasKey(Bundle bundle, Class<?> argsClass, String key) {
        bundle.setClassLoader(argsClass.getClassLoader());
        return bundle.containsKey(key);
    }
}
