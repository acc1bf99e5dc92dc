/*
 * Runs one write on a list of records, as a connection callback, through adapters held by a
 * RecordDao. Operation 0 hands the records to updateRecordProject and 1 to updateRecordTask; both
 * return null. Any other value inserts the records and returns the list from
 * insertAndReturnIdsList.
 */
package app.data.dao;

import com.torvania.app.domain.entity.Record;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class RecordWriteAction implements Function1 {
    public final int operation;
    public final RecordDao dao;
    public final Record[] records;

    public RecordWriteAction(RecordDao recordDao, Record[] rows, int operation) {
        this.operation = operation;
        this.dao = recordDao;
        this.records = rows;
    }

    @Override
    public Object invoke(Object result) {
        var connection = (SQLiteConnection) result;
        switch (operation) {
            case 0: {
                dao.updateRecordProject.handleMultiple(connection, records);
                return null;
            }
            case 1: {
                dao.updateRecordTask.handleMultiple(connection, records);
                return null;
            }
            default:
                break;
        }
        // Every operation other than 0 and 1 ends here, so an unknown code performs an insert.
        return dao.insertRecord.insertAndReturnIdsList(connection, records);
    }
}
