/*
 * Named item sorted by date, with undated items placed before dated ones.
 */
package app.sort;

import org.joda.time.DateTime;

public final class DatedItem implements Comparable {

    public DateTime date;
    public String name;

    @Override
    public final int compareTo(Object o) {
        DatedItem other = (DatedItem) o;
        // A null date sorts first; two null dates compare equal, and name is never consulted.
        if (date == null && other.date != null) {
            return -1;
        } else if (date != null && other.date == null) {
            return 1;
        } else if (date != null) {
            return date.compareTo(other.date);
        } else {
            return 0;
        }
    }
}
