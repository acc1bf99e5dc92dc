/*
 * Runnable that sets a shared AtomicBoolean to true when run; TaskCallback creates one per call,
 * adds it as a listener on the completer's future and hands the same flag to the work it submits.
 */
package app.callbacks;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
    public final int kind;
    public final AtomicBoolean flag;

    public FlagSetter(AtomicBoolean atomicBoolean, int kind) {
        this.kind = kind;
        this.flag = atomicBoolean;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                this.flag.set(true);
                return;
            }
            default: {
                this.flag.set(true);
                return;
            }
        }
    }
}
