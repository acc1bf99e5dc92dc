package app.sort;

import org.joda.time.DateTime;

public final class DatedItem implements Comparable {

    public DateTime dateTime;
    public String name;

    @Override
    public final int compareTo(Object o) {
        DatedItem other = (DatedItem) o;
        if (dateTime == null && other.dateTime != null) {
            return -1;
        } else if (dateTime != null && other.dateTime == null) {
            return 1;
        } else if (dateTime != null) {
            return dateTime.compareTo(other.dateTime);
        } else {
            return 0;
        }
    }
}
