/*
 * Adds a priority, a sequence number and cached product details to an Interval and includes them
 * in equality and hashing. Both methods are final, so every subclass shares them.
 */
package app.timeline;

import com.torvania.billing.domain.database.entity.CachedProductDetails;

import java.util.Objects;

import org.joda.time.DateTime;

public abstract class ExtendedInterval extends Interval {

    public int priority;
    public int sequence;
    public CachedProductDetails productDetails;

    public ExtendedInterval(String name, String description,
                            DateTime start, DateTime end) {
        super(name, description, start, end);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a DefaultInterval never equals another subclass with the same
        // fields.
        if (o == null || getClass() != o.getClass()
                || !super.equals(o)) return false;
        ExtendedInterval that = (ExtendedInterval) o;
        // productDetails matches only when both refer to the same instance.
        return sequence == that.sequence
                && priority == that.priority
                && productDetails == that.productDetails;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(super.hashCode(),
                sequence, priority, productDetails);
    }
}
