package app.data;

import android.app.Activity;
import android.content.Context;

import managers.FragmentComponentManager;

/**
 * Static checks and lookups that the entry points share.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static Activity findActivity(Context context) {
        return FragmentComponentManager.findActivity(context);
    }

    /**
     * The android.resource URI of a raw resource of this app, for players that take a URI.
     */
    public static android.net.Uri getRawResourceUri(Context context, int rawResId) {
        return android.net.Uri.parse(android.content.ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + rawResId);
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }
}
