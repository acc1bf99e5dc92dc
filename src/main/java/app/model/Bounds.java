/*
 * Mutable pair of int lower and upper limits, with no checks between them.
 */
package app.model;

public final class Bounds {
    public int lower;

    public int upper;
}
