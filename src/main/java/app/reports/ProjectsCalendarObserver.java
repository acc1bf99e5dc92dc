/*
 * Observer that passes each emitted List to the ProjectsCalendarComponent's month, week or day
 * binder, chosen by caseIndex: 0 month, 1 week, any other value day.
 */
package app.reports;

import androidx.lifecycle.Observer;

import com.torvania.app.components.views.reports.ProjectsCalendarComponent;

import java.util.List;

public final class ProjectsCalendarObserver implements Observer {

    public final int caseIndex;
    public final ProjectsCalendarComponent component;

    public ProjectsCalendarObserver(ProjectsCalendarComponent projectsCalendarComponent, int oldValue) {
        this.caseIndex = oldValue;
        this.component = projectsCalendarComponent;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The emitted value is cast unchecked to a raw List, so an emission of another
                // type would throw ClassCastException.
                ProjectsCalendarComponent.bindMonthData(this.component, (List) obj);
                return;
            case 1:
                ProjectsCalendarComponent.bindWeekData(this.component, (List) obj);
                return;
            default:
                ProjectsCalendarComponent.bindDayData(this.component, (List) obj);
        }
    }
}
