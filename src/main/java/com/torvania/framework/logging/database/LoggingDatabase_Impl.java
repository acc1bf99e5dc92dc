/*
 * Concrete Room database backing LoggingDatabase. The open delegate holds the SQL that creates,
 * drops and checks the PersistedLog table at schema version 1. Room calls createAllTables on a new
 * file, onValidateSchema to compare the table on disk with the expected columns, and onOpen on
 * each opened connection. The invalidation tracker watches PersistedLog, and getPersistedLogDao
 * lazily builds one DAO bound to this database.
 */
package com.torvania.framework.logging.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;

import com.torvania.framework.logging.database.persistedlog.PersistedLogDao;
import com.torvania.framework.logging.database.persistedlog.PersistedLogDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class LoggingDatabase_Impl extends LoggingDatabase {
  // Volatile so a DAO built by one thread is seen fully built by others that skip the lock.
  private volatile PersistedLogDao _persistedLogDao;

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // Version 1 plus the identity hashes; the first is the same string createAllTables stores, and
    // Room checks the stored value against these when opening.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "ea0b726f094c4ce572cf7078b60e8fed", "bf2957191382268e481e919d97e49cc9") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection db) {
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; createdMillis and level are
        // NOT NULL, while tag, message and throwableStacktrace may be null.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `PersistedLog` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdMillis` INTEGER NOT NULL, `level` INTEGER NOT NULL, `tag` TEXT, `message` TEXT, `throwableStacktrace` TEXT)");
        // room_master_table holds one fixed row with the schema identity; INSERT OR REPLACE keeps
        // it single if creation runs again.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea0b726f094c4ce572cf7078b60e8fed')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection db) {
        // Drops only the log table; room_master_table is left in place.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `PersistedLog`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection db) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection db) {
        // Starts invalidation tracking on each opened connection, so observers of PersistedLog
        // learn of writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection db) {
        // Removes full-text-search sync triggers before migrating; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection db) {
      }

      @Override
      @NonNull
      public ValidationResult onValidateSchema(@NonNull final SQLiteConnection db) {
        // Expected columns, each given with name, SQL type, not-null flag, primary-key position (1
        // for id, 0 for the rest) and no default value.
        final HashMap<String, TableInfo.Column> _columnsPersistedLog = new HashMap<String, TableInfo.Column>(6);
        _columnsPersistedLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPersistedLog.put("createdMillis", new TableInfo.Column("createdMillis", "INTEGER", true, 0, null, 1));
        _columnsPersistedLog.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsPersistedLog.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
        _columnsPersistedLog.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsPersistedLog.put("throwableStacktrace", new TableInfo.Column("throwableStacktrace", "TEXT", false, 0, null, 1));
        // The table declares no foreign keys or indices, so both expected sets are empty.
        final HashSet _foreignKeysPersistedLog = new HashSet(0);
        final HashSet _indicesPersistedLog = new HashSet(0);
        final TableInfo _infoPersistedLog = new TableInfo("PersistedLog", _columnsPersistedLog, _foreignKeysPersistedLog, _indicesPersistedLog);
        // Reads the live PersistedLog schema; any difference in columns, types, nullability or
        // keys gives a failed result whose message lists expected and found tables.
        final TableInfo _existingPersistedLog = TableInfo.read(db, "PersistedLog");
        if (!_infoPersistedLog.equals(_existingPersistedLog)) {
          return new ValidationResult(false, "PersistedLog(com.torvania.framework.logging.database.persistedlog.PersistedLog).\n"
                  + " Expected:\n" + _infoPersistedLog + "\n"
                  + " Found:\n" + _existingPersistedLog);
        }
        return new ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Tracks only PersistedLog, since there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PersistedLog");
  }

  @Override
  public void clearAllTables() {
    // Deletes every PersistedLog row but keeps the table; false marks that no foreign keys need
    // handling.
    performClear(false, "PersistedLog");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's converter list is registered under its class so Room can supply any converters it
    // declares.
    _typeConvertersMap.put(PersistedLogDao.class, PersistedLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations at version 1, so this set and the migration list below are
    // empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Same double-checked pattern as getInstance, giving one PersistedLogDao_Impl per database
  // instance.
  @Override
  public PersistedLogDao getPersistedLogDao() {
    if (_persistedLogDao != null) {
      return _persistedLogDao;
    } else {
      synchronized(this) {
        if(_persistedLogDao == null) {
          _persistedLogDao = new PersistedLogDao_Impl(this);
        }
        return _persistedLogDao;
      }
    }
  }
}
