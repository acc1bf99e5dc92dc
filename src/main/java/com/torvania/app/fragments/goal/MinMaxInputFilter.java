package com.torvania.app.fragments.goal;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>Accepts input only while the resulting integer stays between 0 and the limit,
 * both inclusive. A negative limit gives the range from the limit up to 0.</p>
 *
 * <p>Input that cannot be parsed as an integer is rejected, except a lone minus sign
 * when the limit is negative.</p>
 */
public final class MinMaxInputFilter implements InputFilter {
    public final int limit;

    /**
     * @param limit inclusive bound of the accepted range; the other bound is 0
     */
    public MinMaxInputFilter(int limit) {
        this.limit = limit;
    }

    /**
     * Returning null keeps the edit as typed. Returning an empty string drops the inserted text.
     */
    @Override
    public final CharSequence filter(CharSequence source,
                                     int start,
                                     int end,
                                     Spanned destination,
                                     int destinationStart,
                                     int destinationEnd) {
        try {
            // Text that overflows int, such as eleven digits, also throws NumberFormatException
            // and is rejected.
            String candidate = destination.subSequence(0, destinationStart).toString()
                    + source.subSequence(start, end)
                    + destination.subSequence(destinationEnd, destination.length());
            if (limit < 0 && "-".equals(candidate)) {
                return null;
            }
            int currentValue = Integer.parseInt(candidate);
            if (limit > 0) {
                if (currentValue >= 0 && currentValue <= limit) {
                    return null;
                }
            } else {
                // A limit of 0 lands in this branch and accepts only 0.
                if (currentValue >= limit && currentValue <= 0) {
                    return null;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }
}
