/*
 * Exposes a shared singleton whose getter returns the value of IntValues.second().
 */
package app.config;

import values.IntValues;

public final class SecondIntProvider {
    public static final SecondIntProvider INSTANCE = new SecondIntProvider();

    public final int getSecondValue() {
        return IntValues.second();
    }
}
