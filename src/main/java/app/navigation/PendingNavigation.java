/*
 * Immutable pair of a destination id and an argument Bundle, keeping the given Bundle reference as
 * is.
 */
package app.navigation;

import android.os.Bundle;

public final class PendingNavigation {
    public final int destinationId;
    public final Bundle arguments;

    public PendingNavigation(
            int destinationId,
            Bundle arguments
    ) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
