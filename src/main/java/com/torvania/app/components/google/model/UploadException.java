/*
 * Subtype of GoogleDriveClientException that adds no state and passes its message and cause
 * straight to the parent.
 */
package com.torvania.app.components.google.model;

public class UploadException extends GoogleDriveClientException {

    public UploadException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
