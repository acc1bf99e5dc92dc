/*
 * Runs one write on a list of projects, as a connection callback, through the adapters held by a
 * ProjectDao. Operation 0 goes to the update adapter. Operation 1 inserts and returns the list
 * from insertAndReturnIdsList. Any other value deletes. Only the insert returns a value.
 */
package app.data.dao;

import com.torvania.app.domain.entity.Project;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

public final class ProjectWriteAction implements Function1 {
    public final int operation;
    public final ProjectDao dao;
    public final Project[] projects;

    public ProjectWriteAction(ProjectDao projectDao, Project[] rows, int operation) {
        this.operation = operation;
        this.dao = projectDao;
        this.projects = rows;
    }

    @Override
    public Object invoke(Object result) {
        var connection = (SQLiteConnection) result;
        // Values other than 0 and 1 fall through to the delete after the switch.
        switch (operation) {
            case 0: {
                dao.updateAdapter.handleMultiple(connection, projects);
                return null;
            }
            case 1: {
                return dao.insertAdapter.insertAndReturnIdsList(connection, projects);
            }
            default:
                break;
        }
        dao.deleteAdapter.handleMultiple(connection, projects);
        return null;
    }
}
