package helpers;

import android.content.Context;

/**
 * Whether a Fragment keeps handing out its context wrapper after it is detached. No setting turns
 * the fix on, so it stays disabled.
 */
public final class GetContextFix {

    private GetContextFix() {
    }

    public static boolean isFixDisabled(Context context) {
        return true;
    }
}
