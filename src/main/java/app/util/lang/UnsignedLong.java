/*
 * Wraps a long that is treated as a 64-bit unsigned number, comparing it in unsigned order and
 * printing it through an unsigned base-10 conversion.
 */
package app.util.lang;

import app.data.Preconditions2;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object o) {
        // The cast means that comparing against anything other than an UnsignedLong throws
        // ClassCastException.
        long otherValue = ((UnsignedLong) o).value;
        // Flipping the sign bit turns the unsigned order into the signed order
        long flipped = this.value ^ 0x8000000000000000L;
        long otherFlipped = otherValue ^ 0x8000000000000000L;
        // Example: -1 (all bits set) flips to Long.MAX_VALUE and 1 flips to Long.MIN_VALUE + 1, so
        // -1 compares greater than 1.
        if (flipped < otherFlipped) {
            return -1;
        }
        if (flipped == otherFlipped) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof UnsignedLong) && (this.value == ((UnsignedLong) o).value);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return Preconditions2.unsignedToString(10, value);
    }
}
