package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Project;

import java.util.List;

import org.joda.time.DateTime;

import javax.inject.Inject;

import analytics.AnalyticsTracker;
import app.data.dao.ProjectDao;
import app.data.dao.ProjectReassignment;
import app.data.dao.ProjectWriteAction;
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
}
