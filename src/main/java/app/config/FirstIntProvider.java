/*
 * Exposes a shared singleton whose getter returns the value of IntValues.first().
 */
package app.config;

import values.IntValues;

public final class FirstIntProvider {
    public static final FirstIntProvider INSTANCE = new FirstIntProvider();

    public final int getFirstValue() {
        return IntValues.first();
    }
}
