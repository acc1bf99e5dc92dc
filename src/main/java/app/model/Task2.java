package app.model;

import com.torvania.app.domain.entity.Project;
import com.torvania.app.domain.entity.Task;

/**
 * A task with its project, its record totals and how many records it has.
 */
public final class Task2 extends Task {
    public Integer recordCount;

    public Project project;

    public TimerInterval timerInterval;
}
