package app.navigation;

import android.os.Bundle;

/**
 * Type of a navigation argument: parses it from a String and reads it from and
 * writes it to a {@link Bundle}.
 *
 * @param <T> The type of data supported by this NavType.
 */
public abstract class NavType<T> {

    /**
     * Within each subclass the second argument is distinct per constant; values repeat between
     * ValueNavType and NullableNavType.
     */
    public static final ValueNavType IntType = new ValueNavType(false, 2);
    public static final ValueNavType LongType = new ValueNavType(false, 4);
    public static final NullableNavType NullableSerializableType = new NullableNavType(true, 4);
    public static final NullableNavType NullableIntType = new NullableNavType(true, 5);
    public static final ValueNavType FloatType = new ValueNavType(false, 3);
    public static final NullableNavType NullableLongType = new NullableNavType(true, 6);
    public static final NullableNavType NullableFloatType = new NullableNavType(true, 7);
    public static final ValueNavType BoolType = new ValueNavType(false, 1);
    public static final NullableNavType NullableBoolType = new NullableNavType(true, 2);
    public static final NullableNavType NullableStringType = new NullableNavType(true, 3);
    public static final ValueNavType StringType = new ValueNavType(false, 0);
    public static final NullableNavType IntArrayType = new NullableNavType(true, 0);
    public static final NullableNavType NullableReferenceType = new NullableNavType(true, 1);
    public static final ValueNavType ReferenceType = new ValueNavType(false, 5);
    public static final NullableNavType NullableEnumType = new NullableNavType(true, 8);
    public static final NullableNavType NullableParcelableType = new NullableNavType(true, 9);

    /**
     * Whether the argument is nullable.
     */
    public final boolean isNullable;

    /**
     * Nullability is fixed at construction and cannot change afterwards.
     */
    public NavType(boolean isNullable) {
        this.isNullable = isNullable;
    }

    /**
     * Get the name of this NavType.
     */
    public abstract String getName();

    /**
     * Convert the serialized {@code value} String into data of type {@link T}.
     *
     * @param value Serialized string representing data of type {@link T}.
     * @return Parsed value of type {@link T}.
     */
    public abstract T parseValue(String value);

    /**
     * Convert the serialized {@code value} String into data of type {@link T}.
     * The given default value is not used.
     *
     * @param defaultValue The default value of the argument.
     * @param value        Serialized String value to parse.
     * @return Parsed value of type {@link T}.
     */
    public T parseValueWithDefault(T defaultValue, String value) {
        // The default is ignored here; a subclass that needs it must override this method.
        return parseValue(value);
    }

    /**
     * Serialized the given data into a String representation.
     *
     * @param value The value of type {@link T} to serialize.
     * @return String representation of the given value.
     */
    public String serializeValue(T value) {
        // String.valueOf turns null into the text "null", so a null value serializes as that word.
        return String.valueOf(value);
    }

    /**
     * Retrieve a value from the Bundle.
     *
     * @param bundle The bundle to retrieve the data from.
     * @param key    The key associated with the data in the bundle.
     * @return Data of type {@link T}.
     */
    public abstract T get(Bundle bundle, String key);

    /**
     * Insert a value into the Bundle.
     *
     * @param bundle The bundle to store the data.
     * @param key    The key associated with the data.
     * @param value  The data of type {@link T} to store in the bundle.
     */
    public abstract void put(Bundle bundle, String key,
            T value);

    @Override
    public final String toString() {
        // Final, so every type prints as its getName result and subclasses cannot change that.
        return getName();
    }
}
