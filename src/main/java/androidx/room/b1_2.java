package androidx.room;

import com.torvania.app.domain.entity.Project;

import repository.ProjectRepository;

/**
 * The program's own background actions, chosen by kind (its callers name the class so). Kind 14
 * deletes a project.
 */
public final class b1_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public b1_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((ProjectRepository) target).deleteProject((Project) value);
                break;
        }
    }
}
