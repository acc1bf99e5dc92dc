/*
 * Abstract ExtendedInterval whose name, description, start and end are all null.
 */
package app.timeline;

public abstract class BlankInterval extends ExtendedInterval {

    protected BlankInterval() {
        super(null, null, null, null);
    }
}
