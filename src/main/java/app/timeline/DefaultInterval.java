/*
 * Concrete ExtendedInterval that passes its four constructor arguments unchanged.
 */
package app.timeline;

import org.joda.time.DateTime;

public final class DefaultInterval extends ExtendedInterval {

    public DefaultInterval(String name, String description,
                           DateTime start, DateTime end) {
        super(name, description, start, end);
    }
}
