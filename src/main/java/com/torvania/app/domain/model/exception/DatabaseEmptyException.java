/*
 * Unchecked exception that the backup upload returns when no projects exist.
 */
package com.torvania.app.domain.model.exception;

public class DatabaseEmptyException extends RuntimeException {

    public DatabaseEmptyException() {
        super("Database is empty.");
    }
}
