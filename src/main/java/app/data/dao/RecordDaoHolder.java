/*
 * Holds only the Room database for record access. Nothing else is kept or derived here.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import com.torvania.app.domain.BoostedDatabase;

public final class RecordDaoHolder {

    public final RoomDatabase database;

    public RecordDaoHolder(BoostedDatabase database) {
        this.database = database;
    }
}
