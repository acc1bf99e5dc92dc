package com.google.firebase.functions;

/** Stand-in for Firebase Cloud Functions (not served): a failed callable and its status code. */
public class FirebaseFunctionsException extends Exception {

    /** The status codes a callable server answers with. */
    public enum Code {
        OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, DEADLINE_EXCEEDED, NOT_FOUND, ALREADY_EXISTS,
        PERMISSION_DENIED, RESOURCE_EXHAUSTED, FAILED_PRECONDITION, ABORTED, OUT_OF_RANGE,
        UNIMPLEMENTED, INTERNAL, UNAVAILABLE, DATA_LOSS, UNAUTHENTICATED;

        static Code fromStatus(String status) {
            for (Code code : values()) {
                if (code.name().equals(status)) {
                    return code;
                }
            }
            return UNKNOWN;
        }
    }

    private final Code code;

    FirebaseFunctionsException(String message, Code code) {
        super(message);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
