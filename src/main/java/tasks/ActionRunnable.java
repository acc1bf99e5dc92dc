package tasks;

import com.torvania.app.domain.entity.Project;

import repository.ProjectRepository;

/**
 * A background repository action chosen by kind. Kind 12 merges the project into the project
 * with the given id.
 */
public final class ActionRunnable implements Runnable {
    public final Object repository;
    public final int kind;
    public final Object item;
    public final Long targetId;

    public ActionRunnable(Object repository, int kind, Object item, Long targetId) {
        this.repository = repository;
        this.kind = kind;
        this.item = item;
        this.targetId = targetId;
    }

    @Override
    public void run() {
        switch (kind) {
            case 12:
                ((ProjectRepository) repository).mergeProject((Project) item, targetId);
                break;
        }
    }
}
