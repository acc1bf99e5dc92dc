/*
 * Writing counterpart to FieldReader. It has one write method per primitive type, plus string,
 * null and strategy-encoded object. withSchema returns a writer bound to a descriptor, and
 * createWriter returns a FieldVisitor for a component's fields.
 */
package app.serial;

import app.data.queries.TypeRegistry;
import app.schema.DateSetListener;
import app.strategy.SerialStrategy;

public interface FieldWriter {

    FieldVisitor createWriter(DateSetListener component);

    TypeRegistry getFieldType();

    void writeNull();

    void writeDouble(double value);

    void writeShort(short value);

    void writeByte(byte value);

    void writeBoolean(boolean value);

    void writeObject(SerialStrategy type, Object o);

    void writeFloat(float value);

    void writeChar(char value);

    void writeInt(int value);

    void writeLong(long value);

    FieldWriter withSchema(DateSetListener descriptor);

    void writeString(String value);
}
