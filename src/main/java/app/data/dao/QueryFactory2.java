/*
 * Builds paging data sources for one of four DAO types, with the type chosen by kind at
 * construction. Each call to create returns a new RoomPositionalDataSource over the source's
 * database and the same query, along with a case-specific list of table names and a per-case code.
 */
package app.data.dao;

import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class QueryFactory2 extends DataSource.Factory<Integer, Object> {
    public final int kind;
    public final Object source;
    /**
     * The query shared by every data source this factory creates.
     */
    public final RoomSQLiteQuery roomDatabase;

    public QueryFactory2(Object source, RoomSQLiteQuery roomDatabase, int kind) {
        super();
        this.kind = kind;
        this.source = source;
        this.roomDatabase = roomDatabase;
    }

    @Override
    public final DataSource<Integer, Object> create() {
        // Kind 0 expects a GoalStatsDao, 1 a ProjectDao, 2 a TaskDao and any other value a
        // TimerSchemeDatabase; a source of any other type throws ClassCastException at the cast.
        switch (this.kind) {
          case 0: {
            RoomDatabase database = ((GoalStatsDao) source).database;
            String[] tables = new String[]{"Goal", "Project", "Task", "Record"};
            RoomSQLiteQuery query = this.roomDatabase;
            // The last argument is not the kind itself: cases 0, 1, 2 and default pass 0, 1, 5 and
            // 6.
            return new RoomPositionalDataSource(database, query, tables, 0);
          }
          case 1: {
            RoomDatabase database = ((ProjectDao) source).database;
            String[] tables = new String[]{"Project", "Record"};
            RoomSQLiteQuery query = this.roomDatabase;
            return new RoomPositionalDataSource(database, query, tables, 1);
          }
          case 2: {
            RoomDatabase database = ((TaskDao) source).database;
            String[] tables = new String[]{"Task", "Project", "Record"};
            RoomSQLiteQuery query = this.roomDatabase;
            return new RoomPositionalDataSource(database, query, tables, 5);
          }
          default: {
            RoomDatabase database = ((TimerSchemeDatabase) this.source).database;
            String[] tables = new String[]{"TimerScheme"};
            RoomSQLiteQuery query = this.roomDatabase;
            return new RoomPositionalDataSource(database, query, tables, 6);
          }
        }
    }
}
