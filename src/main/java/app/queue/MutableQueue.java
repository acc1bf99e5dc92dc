/*
 * Marker type that is a ValueSupplier and adds no methods.
 */
package app.queue;

import app.supplier.ValueSupplier;

public interface MutableQueue extends ValueSupplier {

}
