/*
 * Named span between two Joda DateTime values, with value equality over name, description, start
 * and end. The no-argument constructor builds the shared EMPTY placeholder at epoch 0.
 */
package app.timeline;

import java.util.Objects;

import org.joda.time.DateTime;

public class Interval {

    public static final Interval EMPTY = new Interval();

    public final String name;
    public final String description;
    public final DateTime start;
    public final DateTime end;
    /**
     * empty is left out of equals and hashCode, so an instance built from the same four values as
     * EMPTY equals it.
     */
    public final boolean empty;

    public Interval() {
        name = "empty";
        description = "";
        start = new DateTime(0);
        end = new DateTime(0);
        empty = true;
    }

    public Interval(String name, String description, DateTime start, DateTime end) {
        this.name = name;
        this.description = description;
        this.start = start;
        this.end = end;
        this.empty = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps a PlainInterval from equalling an Interval with the same
        // fields, so equality stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        Interval interval = (Interval) o;
        // Each field is compared with Objects.equals, so a null name, description, start or end
        // on either side is handled.
        return Objects.equals(name, interval.name)
                && Objects.equals(description, interval.description)
                && Objects.equals(start, interval.start)
                && Objects.equals(end, interval.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description, start, end);
    }
}
