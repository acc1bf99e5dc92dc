/*
 * Bundles a timer's task, project, interval, status and base into one value-compared snapshot.
 */
package app.model;

import com.torvania.app.domain.entity.Task;

import java.util.Objects;

public final class TimerSnapshot {
    public Task task;

    public ProjectSettings project;

    public TimerInterval timer;

    public TimerStatus status;

    public TimerBase base;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerSnapshot that = (TimerSnapshot) o;
        // Each part uses its own equals, so TimerStatus ignores its cached statusText and
        // TimerInterval checks only elapsed and startedAt.
        return Objects.equals(task, that.task) &&
            Objects.equals(project, that.project) &&
            Objects.equals(timer, that.timer) &&
            Objects.equals(status, that.status) &&
            Objects.equals(base, that.base);
    }

    @Override
    public int hashCode() {
        return Objects.hash(task, project, timer, status, base);
    }
}
