/*
 * Checked exception that carries a message together with the throwable that caused it.
 */
package com.torvania.app.components.analytics;

public class LoggedException extends Exception {

    public LoggedException(String message, Throwable cause) {
        super(message, cause);
    }
}
