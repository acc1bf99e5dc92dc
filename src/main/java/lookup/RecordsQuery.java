package lookup;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.model.IdPair;
import kotlin.jvm.functions.Function1;

/**
 * Reads the record that is tracking now: its project id (first) and task id (second), or null when
 * nothing is tracked. The kind is the one the callers name (24).
 */
public final class RecordsQuery implements Function1<SQLiteConnection, Object> {
    public final int kind;

    public RecordsQuery(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare(
                "SELECT projectId, taskId FROM Record WHERE tracking = 1 LIMIT 1");
        try {
            if (!statement.step()) {
                return null;
            }
            IdPair pair = new IdPair();
            pair.first = statement.isNull(0) ? null : statement.getLong(0);
            pair.second = statement.isNull(1) ? null : statement.getLong(1);
            return pair;
        } finally {
            statement.close();
        }
    }
}
