/*
 * Run as a connection callback, this repoints every row that refers to one project id so that it
 * refers to another id, within a single table. The kind field picks the table: 0 rewrites
 * Record.projectId, 1 rewrites Timer.currentProjectId, and any other value rewrites
 * Task.projectId. Each branch prepares one UPDATE, binds the new id and then the old id, steps it
 * once and closes it in a finally block.
 */
package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ProjectIdReassignment implements Function1 {
    public final int kind;
    public final long oldProjectId;
    public final long newProjectId;

    /**
     * The argument order differs from the field order: the new id comes first, then the kind, then
     * the old id.
     */
    public ProjectIdReassignment(long newProjectId,
                                int kind, long oldProjectId) {
        this.kind = kind;
        this.newProjectId = newProjectId;
        this.oldProjectId = oldProjectId;
    }

    @Override
    public Object invoke(Object connection) {
        try {
            long oldId;
            long newId;
            switch (this.kind) {
                case 0: {
                    newId = this.newProjectId;
                    oldId = this.oldProjectId;
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare(
                            "UPDATE Record SET projectId = ? WHERE projectId = ?");
                    try {
                        statement.bindLong(1, newId);
                        statement.bindLong(2, oldId);
                        // A single step runs the whole UPDATE; when no row matches, nothing
                        // changes and the call still returns null.
                        statement.step();
                        return null;
                    }
                    finally {
                        statement.close();
                    }
                }
                case 1: {
                    newId = this.newProjectId;
                    oldId = this.oldProjectId;
                    SQLiteStatement statement = ((SQLiteConnection) connection).prepare(
                            "UPDATE Timer SET currentProjectId = ? WHERE currentProjectId = ?");
                    try {
                        statement.bindLong(1, newId);
                        statement.bindLong(2, oldId);
                        statement.step();
                        return null;
                    }
                    finally {
                        statement.close();
                    }
                }
            }
            // Reached only for kinds other than 0 and 1, since both of those cases return from
            // inside their own blocks.
            newId = this.newProjectId;
            oldId = this.oldProjectId;
            SQLiteStatement statement = ((SQLiteConnection) connection).prepare("UPDATE Task SET projectId = ? WHERE projectId = ?");
            try {
                statement.bindLong(1, newId);
                statement.bindLong(2, oldId);
                statement.step();
                return null;
            }
            finally {
                statement.close();
            }
        } catch (Throwable undeclared) {
            // Rethrows the caught throwable itself, checked or not, without wrapping it. The
            // declared RuntimeException return type only lets callers write throw; no value is
            // ever returned.
            throw rethrow(undeclared);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
