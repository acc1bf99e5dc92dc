/*
 * A closeable helper that names its database, opens a writable DatabaseConnection and toggles
 * write-ahead logging.
 */
package app.database;

import java.io.Closeable;

public interface DatabaseHelper extends Closeable {
    void setWriteAheadLoggingEnabled(boolean enable);
    DatabaseConnection getWritableDatabase();
    String getDatabaseName();
}
