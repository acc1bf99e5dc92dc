/*
 * Title, duration, date and order contract shared by sortable report items.
 */
package app.model;

import org.joda.time.Duration;
import org.joda.time.LocalDate;

public interface Trackable {

    String getTitle();
    Duration getDuration();
    void setDuration(Duration duration);
    LocalDate getDate();
    int getOrder();
}
