/*
 * Callback contract with a per-message start hook, a per-field hook taking index, strategy and
 * value, and a presence check.
 */
package app.serial;

import app.schema.DateSetListener;
import app.strategy.SerialStrategy;

public interface FieldVisitor {

    void onStart(DateSetListener message);

    void visitField(DateSetListener message, int index, SerialStrategy type, Object value);

    boolean isPresent(DateSetListener message);
}
