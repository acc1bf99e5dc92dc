/*
 * Closeable, index-based binding of typed statement arguments, with a call to clear all bindings.
 */
package app.database;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    void bindNull(int index);
    void bindLong(int index, long value);
    void bindDouble(int index, double value);
    void bindBlob(int index, byte[] value);
    void clearBindings();
    void bindString(int index, String value);
}
