package app.work

/**
 * Log tag and SQLite file suffixes for the WorkManager database.
 */
object WorkDbPaths {
    @JvmField
    val TAG: String = a3.e0_2.g("WrkDbPathHelper")

    /**
     * SQLite side files, each appended to the database file name.
     */
    @JvmField
    val SUFFIXES =
        arrayOf("-journal", "-shm", "-wal")
}
