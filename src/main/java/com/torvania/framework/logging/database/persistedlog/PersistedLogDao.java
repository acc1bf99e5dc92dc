/*
 * Declares the three storage operations on log entries: inserting one, and listing or deleting by
 * a count.
 */
package com.torvania.framework.logging.database.persistedlog;

import java.util.List;

public abstract class PersistedLogDao {

    public abstract void insert(PersistedLog persistedLog);

    public abstract List<PersistedLog> list(int numberOfLogs);

    public abstract void deleteOld(int numberOfLogs);
}
