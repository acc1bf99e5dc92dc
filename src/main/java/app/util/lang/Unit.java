/*
 * Singleton marker value whose text form matches Kotlin's Unit.
 */
package app.util.lang;

public final class Unit {
    public final static Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
