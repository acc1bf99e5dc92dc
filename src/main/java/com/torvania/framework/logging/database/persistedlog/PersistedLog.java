/*
 * Holds one log entry as stored in the database and written to exported files: id, wall-clock
 * creation time in milliseconds, priority level, tag, message and captured stack trace. The
 * no-argument constructor and setters let rows be rebuilt field by field when read back. The
 * four-argument constructor builds a fresh entry from a logging call, stamping the current time
 * and folding the throwable's message and stack trace into text fields.
 */
package com.torvania.framework.logging.database.persistedlog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class PersistedLog {

    private Long id;

    private Long createdMillis;

    private int level;

    private String tag;

    private String message;

    private String throwableStacktrace;

    public Long getCreatedMillis() {
        return createdMillis;
    }

    public Long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getThrowableStacktrace() {
        return throwableStacktrace;
    }

    public void setCreatedMillis(Long createdMillis) {
        this.createdMillis = createdMillis;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThrowableStacktrace(String throwableStacktrace) {
        this.throwableStacktrace = throwableStacktrace;
    }

    public PersistedLog() {
    }

    public PersistedLog(int level, String tag, String message, Throwable throwable) {
        this.createdMillis = new Date().getTime();
        this.level = level;
        this.tag = tag;

        // For example, "Save failed" with a throwable whose message is "disk full" becomes "Save
        // failed\ndisk full"; when both are null, message stays null.
        if (message != null && throwable != null) {
            this.message = message + "\n" + throwable.getMessage();
        } else if (message != null) {
            this.message = message;
        } else if (throwable != null) {
            this.message = throwable.getMessage();
        }

        if (throwable != null && throwable.getStackTrace() != null) {
            final StringWriter sw = new StringWriter();
            // Closing the PrintWriter flushes it, so the full trace that printStackTrace writes,
            // including any cause chain, is in the StringWriter before toString is called.
            try (PrintWriter pw = new PrintWriter(sw)) {
                throwable.printStackTrace(pw);
            }
            this.throwableStacktrace = sw.toString();
        }
    }
}
