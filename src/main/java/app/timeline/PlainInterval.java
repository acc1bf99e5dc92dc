/*
 * Concrete Interval that passes all four constructor values unchanged and adds nothing.
 */
package app.timeline;

import org.joda.time.DateTime;

public final class PlainInterval extends Interval {

    public PlainInterval(String name, String description,
                         DateTime start, DateTime end) {
        super(name, description, start, end);
    }
}
