/*
 * Typed view over a single value. It offers primitive and string getters, a default-value check
 * and decoding through a SerialStrategy. It can also descend into nested messages through a reader
 * or a schema-bound accessor.
 */
package app.serial;

import app.schema.DateSetListener;
import app.strategy.SerialStrategy;

public interface ValueAccessor {

    double asDouble();

    FieldReader createReader(DateSetListener message);

    Object decodeValue(SerialStrategy type);

    boolean isDefault();

    char asChar();

    ValueAccessor withSchema(DateSetListener message);

    int asInt();

    String asString();

    long asLong();

    boolean asBoolean();

    byte asByte();

    short asShort();

    float asFloat();

}
