/*
 * Holds a promotion's id, name, variant and optional start and end timestamps. It turns the
 * timestamps into whole-day bounds to decide whether the promotion is running now.
 */
package app.billing;

import java.util.Objects;

import org.joda.time.DateTime;

public class Promotion {

    /**
     * Every field is null, so isActive returns true for it.
     */
    public static final Promotion EMPTY = new Promotion();

    private String id;
    private String name;
    private String variant;
    private Long startTimestamp;
    private Long endTimestamp;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Promotion promotion = (Promotion) o;
        // Equality and hashCode leave out id, so promotions with the same name, variant and
        // timestamps are equal even when their ids differ.
        return Objects.equals(name, promotion.name)
                && Objects.equals(variant, promotion.variant)
                && Objects.equals(startTimestamp, promotion.startTimestamp)
                && Objects.equals(endTimestamp, promotion.endTimestamp);
    }

    public DateTime getEnd() {
        if (endTimestamp != null) {
            // Moves to midnight at the start of the following day in the default time zone, so the
            // whole end day counts; an end timestamp in an afternoon yields the next midnight.
            return new DateTime(getEndTimestamp()).plusDays(1).withTimeAtStartOfDay();
        }
        return null;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DateTime getStart() {
        if (startTimestamp != null) {
            // Truncated to midnight of the start day in the default time zone.
            return new DateTime(getStartTimestamp()).withTimeAtStartOfDay();
        }
        return null;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public String getVariant() {
        return variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, variant, startTimestamp, endTimestamp);
    }

    public boolean isActive() {
        DateTime start = getStart();
        DateTime end = getEnd();
        // A missing bound counts as open. The comparisons are strict, so the result is false
        // exactly at either bound.
        return (start == null || start.isBeforeNow()) && (end == null || end.isAfterNow());
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }
}
