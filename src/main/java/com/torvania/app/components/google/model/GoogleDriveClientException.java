/*
 * IOException subtype that is the common parent of the download, metadata and upload exceptions,
 * so all of them can be caught as one IOException.
 */
package com.torvania.app.components.google.model;

import java.io.IOException;

public class GoogleDriveClientException extends IOException {

    public GoogleDriveClientException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
