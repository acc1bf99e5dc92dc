/*
 * TimerInterval subclass carrying goalId2, a Task and ProjectSettings; the inherited final equals
 * ignores them.
 */
package app.model;

import com.torvania.app.domain.entity.Task;

public final class ProjectTimerInterval extends TimerInterval {
    public Long goalId2;

    public Task project;

    public ProjectSettings timer;
}
