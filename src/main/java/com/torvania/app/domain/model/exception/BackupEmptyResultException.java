/*
 * Unchecked exception with a fixed message for a null backup response.
 */
package com.torvania.app.domain.model.exception;

public class BackupEmptyResultException extends RuntimeException {

    public BackupEmptyResultException() {
        super("Backup response is null.");
    }

}
