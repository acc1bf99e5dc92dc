/*
 * Lazy value that is thread-safe: getValue runs the Producer and publishes its result into b with
 * a compare-and-set from the UNINITIALIZED sentinel. Several threads may run the initializer at
 * once, but only the first successful swap publishes, and every later caller reads that stored
 * value.
 */
package app.util.lang;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.function.Producer;

public final class SafeLazy implements LazyValue, Serializable {
    public volatile Producer initializer;
    // Looked up by name through VALUE_UPDATER
    public volatile Object b;

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            SafeLazy.class,
            Object.class,
            "b"
    );

    @Override
    public final Object getValue() {
        Object currentValue = this.b;
        UninitializedValue uninitialized = UninitializedValue.UNINITIALIZED;
        if (currentValue != uninitialized) {
            return currentValue;
        } else {
            // A null initializer means another thread has already published, so the code falls
            // through to read b.
            Producer typedValue = this.initializer;
            if (typedValue != null) {
                Object newValue = typedValue.invoke();

                // The loop retries only while b is still UNINITIALIZED; once another thread has
                // won, it exits and returns that winner's value, discarding this thread's
                // newValue.
                do {
                    if (VALUE_UPDATER.compareAndSet(this, uninitialized, newValue)) {
                        // Dropping the initializer lets anything it captured be garbage-collected
                        // once the value is stored.
                        this.initializer = null;
                        return newValue;
                    }
                }
                while (VALUE_UPDATER.get(this) == uninitialized);
            }
            return this.b;
        }
    }

    @Override
    public final String toString() {
        // toString reads b directly, so it never runs the initializer.
        return this.b != UninitializedValue.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
