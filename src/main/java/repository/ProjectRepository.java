package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Project;

import java.util.List;

import org.joda.time.DateTime;

import javax.inject.Inject;

import analytics.AnalyticsTracker;
import app.data.dao.ProjectDao;
import app.data.dao.ProjectReassignment;
import app.data.dao.ProjectWriteAction;
import app.data.dao.QueryFactory2;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Writes projects through the project DAO off the main thread.
 */
public class ProjectRepository {

    public final ProjectDao projectDao;
    public final AnalyticsTracker analyticsTracker;

    @Inject
    public ProjectRepository(ProjectDao projectDao, AnalyticsTracker analyticsTracker) {
        this.projectDao = projectDao;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Stamps the project as created now, inserts it on the database's query executor, and the
     * LiveData then emits its new id.
     */
    public LiveData<Long> insertProject(Project project) {
        DateTime now = DateTime.now();
        project.setDateCreated(now);
        project.setLastUpdated(now);
        MutableLiveData<Long> projectId = new MutableLiveData<>();
        projectDao.database.getQueryExecutor().execute(() -> {
            List<Long> ids = (List<Long>) DBUtil.performBlocking(projectDao.database, false, true,
                    new ProjectWriteAction(projectDao, new Project[]{project}, 1));
            projectId.postValue(ids.get(0));
        });
        return projectId;
    }

    /**
     * Writes the project's name and colour, stamped as updated now, on the database's query
     * executor.
     */
    public void updateProject(Project project) {
        project.setLastUpdated(DateTime.now());
        projectDao.database.getQueryExecutor().execute(() -> DBUtil.performBlocking(projectDao.database,
                false, true, new ProjectWriteAction(projectDao, new Project[]{project}, 0)));
    }

    /**
     * Archived projects are the completed ones. Runs on the calling (background) thread.
     */
    public void setArchived(long projectId, boolean archived) {
        DBUtil.performBlocking(projectDao.database, false, true, connection -> {
            SQLiteStatement statement = ((SQLiteConnection) connection)
                    .prepare("UPDATE Project SET completed = ?, lastUpdated = ? WHERE id = ?");
            try {
                statement.bindLong(1, archived ? 1 : 0);
                statement.bindLong(2, DateTime.now().getMillis());
                statement.bindLong(3, projectId);
                statement.step();
            } finally {
                statement.close();
            }
            return null;
        });
    }

    /**
     * Deletes the project; its tasks and records go with it by the foreign keys. Runs on the
     * calling (background) thread.
     */
    public void deleteProject(Project project) {
        DBUtil.performBlocking(projectDao.database, false, true,
                new ProjectWriteAction(projectDao, new Project[]{project}, 2));
    }

    /**
     * Moves the project's tasks, timers and records to mergeProjectId, then deletes the project.
     */
    public void mergeProject(Project project, long mergeProjectId) {
        new ProjectReassignment(projectDao, project.getId(), mergeProjectId).invoke(null);
        deleteProject(project);
    }

    /**
     * The paged projects list: the open projects by name, then, when there are archived projects,
     * a header row whose toggle says whether they are shown, and the archived projects only when
     * showArchived is set. Each project row carries the start of its running record, if any.
     * ignoredProjectId, when given, leaves that project out.
     */
    public LiveData<PagedList<Object>> observeRecords(Long ignoredProjectId, boolean showArchived) {
        String projectColumns = "p.id AS id, p.name AS name, p.color AS color, p.completed AS completed,"
                + " (SELECT MAX(r.startDateTime) FROM Record r WHERE r.projectId = p.id AND r.tracking = 1)"
                + " AS trackedRecordStart";
        String notIgnored = "(? IS NULL OR p.id != ?)";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT header_completed, id, name, color, completed,"
                + " trackedRecordStart FROM ("
                + " SELECT 0 AS section, NULL AS header_completed, " + projectColumns
                + " FROM Project p WHERE (p.completed IS NULL OR p.completed = 0) AND " + notIgnored
                + " UNION ALL SELECT 1 AS section, ? AS header_completed, NULL, NULL, NULL, NULL, NULL"
                + " WHERE EXISTS(SELECT p.id FROM Project p WHERE p.completed = 1 AND " + notIgnored + ")"
                + " UNION ALL SELECT 2 AS section, NULL AS header_completed, " + projectColumns
                + " FROM Project p WHERE p.completed = 1 AND ? = 1 AND " + notIgnored
                + ") ORDER BY section, name COLLATE NOCASE", 8);
        int index = 1;
        for (int part = 0; part < 3; part++) {
            if (part > 0) {
                query.bindLong(index++, showArchived ? 1 : 0);
            }
            for (int i = 0; i < 2; i++) {
                if (ignoredProjectId == null) {
                    query.bindNull(index++);
                } else {
                    query.bindLong(index++, ignoredProjectId);
                }
            }
        }
        return new LivePagedListBuilder<>(new QueryFactory2(projectDao, query, 1), 30).build();
    }
}
