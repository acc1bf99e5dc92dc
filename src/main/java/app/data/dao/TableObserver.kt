package app.data.dao

import androidx.room.InvalidationTracker

/**
 * Invalidates its data source when one of the tables the source reads changes, so the paged list
 * loads again.
 */
class TableObserver(val source: RoomPositionalDataSource, tableNames: Array<out String>) :
    InvalidationTracker.Observer(tableNames) {

    override fun onInvalidated(tables: Set<String>) {
        source.invalidate()
    }
}
