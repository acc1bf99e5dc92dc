/*
 * Runtime exception that carries only its message and never captures a stack trace.
 */
package io;

public final class SilentException extends RuntimeException {
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return this;
    }

    public SilentException(String string) {
        super(string);
    }
}
