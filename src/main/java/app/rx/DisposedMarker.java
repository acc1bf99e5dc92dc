/*
 * Enum whose single DISPOSED constant marks a reference slot as finished; disposing the marker
 * itself does nothing.
 */
package app.rx;

import app.disposables.DisposableHandle;

import java.util.concurrent.atomic.AtomicReference;

public enum DisposedMarker implements DisposableHandle {
    DISPOSED;

    public static void disposeAtomic(AtomicReference reference) {
        DisposableHandle andSet;
        DisposableHandle current = (DisposableHandle) reference.get();
        DisposedMarker disposedMarker = DISPOSED;
        // A slot already marked or empty is left as it is; the getAndSet swap lets just one caller
        // dispose the old occupant.
        if (current == disposedMarker || (andSet = (DisposableHandle) reference.getAndSet(disposedMarker)) == disposedMarker || andSet == null) {
            return;
        }
        andSet.dispose();
    }

    @Override
    public final void dispose() {
    }
}
