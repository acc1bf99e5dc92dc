package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.util.DBUtil;

import com.torvania.app.domain.entity.Project;

import java.util.List;

import org.joda.time.DateTime;

import javax.inject.Inject;

import app.data.dao.ProjectDao;
import app.data.dao.ProjectWriteAction;

/**
 * Writes projects through the project DAO off the main thread.
 */
public class ProjectRepository {

    public final ProjectDao projectDao;

    @Inject
    public ProjectRepository(ProjectDao projectDao) {
        this.projectDao = projectDao;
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
}
