/*
 * Reading side of a field-oriented serialization contract, where each field is addressed by an
 * element descriptor or a message plus an integer index. It offers typed reads for primitives and
 * strings, and counts and sizes to walk a message. Nested objects and messages are read through a
 * SerialStrategy, taking the previous value as input.
 */
package app.serial;

import app.data.queries.TypeRegistry;
import app.descriptor.ElementDescriptor;
import app.schema.DateSetListener;
import app.strategy.SerialStrategy;

public interface FieldReader {

    boolean readBoolean(ElementDescriptor fieldDesc, int index);

    TypeRegistry getDescriptor();

    void beginMessage(DateSetListener message);

    long readLong(DateSetListener message, int index);

    float readFloat(ElementDescriptor fieldDesc, int index);

    short readShort(ElementDescriptor fieldDesc, int index);

    double readDouble(ElementDescriptor desc, int index);

    int getFieldCount(DateSetListener message);

    Object readObjectField(DateSetListener message, int index, SerialStrategy type,
            Object oldValue);

    /**
     * Returns a ValueAccessor for one field, which can in turn create a FieldReader for a nested
     * message.
     */
    ValueAccessor getFieldAccessor(ElementDescriptor desc, int index);

    byte readByte(ElementDescriptor desc, int index);

    Object readMessageField(DateSetListener message, int index, SerialStrategy type,
            Object oldValue);

    String readString(DateSetListener message, int index);

    int getFieldSize(DateSetListener message, int index);

    char readChar(ElementDescriptor desc, int index);
}
