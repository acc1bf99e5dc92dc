/*
 * Groups a Task, ProjectSettings and a name with no behaviour.
 */
package app.model;

import com.torvania.app.domain.entity.Task;

public final class ProjectRef {
    public Task timer;

    public ProjectSettings project;

    public String name;
}
