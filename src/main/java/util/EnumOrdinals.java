package util;

/**
 * Enum constants held as ints: 0 stands for null, n for the constant with ordinal n - 1.
 */
public final class EnumOrdinals {

    private EnumOrdinals() {
    }

    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }
}
