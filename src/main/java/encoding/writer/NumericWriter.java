/*
 * Writes integer values as decimal text through print or printUnsigned, choosing the method by the
 * unsigned flag. In both branches the digits are the unsigned reading of the value. Bytes, shorts
 * and ints are widened and masked. Negative longs are converted by a manual unsigned division by
 * 10.
 */
package encoding.writer;

import androidx.recyclerview.widget.x2_2;

public final class NumericWriter extends ValueWriter {

    /**
     * Chooses only which print method receives the text; the digits are the same either way.
     */
    public final boolean unsigned;

    public NumericWriter(final x2_2 domain, final boolean unsigned) {
        super(domain);
        this.unsigned = unsigned;
    }

    @Override
    public final void writeByte(final byte value) {
        if (unsigned) {
            // Masking gives 0..255; for example, byte -1 is written as "255".
            printUnsigned(String.valueOf(value & 0xFF));
        } else {
            print(String.valueOf(value & 0xFF));
        }
    }

    @Override
    public final void writeShort(final short value) {
        if (unsigned) {
            printUnsigned(String.valueOf(value & 0xFFFF));
        } else {
            // Masking gives 0..65535; for example, short -1 is written as "65535".
            print(String.valueOf(value & 0xFFFF));
        }
    }

    @Override
    public final void writeInt(final int value) {
        if (unsigned) {
            // Masking into a long gives 0..4294967295; for example, int -1 is written as
            // "4294967295".
            printUnsigned(Long.toString(value & 0xffffffffL));
        } else {
            print(Long.toString(value & 0xffffffffL));
        }
    }

    @Override
    public final void writeLong(final long value) {
        // Returned as-is for zero, since the digit loop would produce no characters for it.
        String s = "0";
        if (unsigned) {
            if (value == 0) {
                printUnsigned(s);
            } else if (value > 0) {
                printUnsigned(Long.toString(value));
            } else {
                // a negative value is written as its unsigned decimal form
                final char[] pos = new char[64];
                // Shifting right unsigned and then dividing by 5 equals the unsigned value divided
                // by 10. For value -1, 9223372036854775807 / 5 gives q = 1844674407370955161.
                final long q = (value >>> 1) / 5;
                int i = pos.length - 1;
                // The last digit is the value minus q*10 in wrapping arithmetic. For -1, q*10
                // wraps to -6, so the digit is 5, matching 18446744073709551615.
                pos[i--] = Character.forDigit((int) (value - q * 10), 10);

                // Fills the rest right to left with q's digits; at most 20 digits are needed, so
                // the 64-char buffer cannot overflow.
                for (long n = q; n > 0; n /= 10) {
                    pos[i--] = Character.forDigit((int) (n % 10), 10);
                }
                // i ends one slot before the first digit, so the string spans from i + 1 to the
                // end of the buffer.
                printUnsigned(s = new String(pos, i + 1, pos.length - 1 - i));
            }
        } else {
            if (value == 0) {
                print(s);
            } else if (value > 0) {
                print(Long.toString(value));
            } else {
                // a negative value is written as its unsigned decimal form
                final char[] pos = new char[64];
                // Same unsigned split as in the unsigned branch: q is the value divided by 10,
                // read as unsigned.
                final long q = (value >>> 1) / 5;
                int i = pos.length - 1;
                pos[i--] = Character.forDigit((int) (value - q * 10), 10);

                for (long n = q; n > 0; n /= 10) {
                    pos[i--] = Character.forDigit((int) (n % 10), 10);
                }
                // The resulting text, such as "18446744073709551615" for -1, goes to print instead
                // of printUnsigned.
                print(s = new String(pos, i + 1, pos.length - 1 - i));
            }
        }
    }
}
