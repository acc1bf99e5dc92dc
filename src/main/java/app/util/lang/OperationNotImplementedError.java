/*
 * Error for an unimplemented operation, carrying either a fixed default message or one the caller
 * supplies; the int argument only selects the default.
 */
package app.util.lang;

public final class OperationNotImplementedError extends Error {

    public OperationNotImplementedError(int unused) {
        super("An operation is not implemented.");
    }

    public OperationNotImplementedError(String msg) {
        super(msg);
    }

}
