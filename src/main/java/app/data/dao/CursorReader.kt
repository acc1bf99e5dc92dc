package app.data.dao

import android.database.Cursor

/**
 * Reads the rows of one page query for RoomPositionalDataSource.
 */
class CursorReader(val cursor: Cursor) {

    fun getText(index: Int): String = cursor.getString(index)
}

/**
 * The column's index in the reader's cursor, also when SQLite reports the name quoted; -1 when the
 * query has no such column.
 */
fun getColumnIndex(reader: CursorReader, name: String): Int {
    val index = reader.cursor.getColumnIndex(name)
    return if (index >= 0) index else reader.cursor.getColumnIndex("`$name`")
}
