/*
 * Checks whether a string is a floating-point literal by moving a start cursor toward a fixed end
 * cursor over the trimmed text, without parsing it. After an optional sign, it reads either a
 * hexadecimal mantissa that must be followed by a binary exponent, or a decimal mantissa, NaN or
 * Infinity. It then accepts an optional exponent and a final f or d. Any step with no valid
 * continuation returns false at once.
 */
package app.numbers;

public abstract class NumberValidator extends NumericSupport {

    /**
     * Checks whether the string, ignoring surrounding whitespace, is a
     * floating-point literal: decimal or hexadecimal with an optional
     * exponent and type suffix, NaN or Infinity.
     */
    public static final boolean isValidDecimal(String str) {
        // An empty string gives endPos -1, so the trim check below returns false.
        int endPos = str.length() - 1;
        int startPos;
        // Strip leading and trailing spaces.
        for (startPos = 0; startPos <= endPos && str.charAt(startPos) <= ' '; startPos++) {
        }
        // Whitespace-only input fails here, and every code at or below the space counts as
        // whitespace, including control characters.
        if (startPos > endPos) {
            return false;
        }
        for (; endPos > startPos && str.charAt(endPos) <= ' '; endPos--) {
        }
        // Check for a sign.
        if (str.charAt(startPos) == '+' || str.charAt(startPos) == '-') {
            startPos++;
        }
        // A lone sign such as "-" leaves nothing after it and fails.
        if (startPos > endPos) {
            return false;
        }
        // Check for Hex String simple float pattern
        boolean isHex = false;
        if (str.charAt(startPos) == '0') {
            int next = startPos + 1;
            if (next > endPos) {
                return true;
            }
            // OR-ing with 0x20 lowercases ASCII letters, so both x and X match.
            if ((str.charAt(next) | 0x20) == 'x') {
                startPos += 2;
                int i;
                // Stop at the first character that is not a hex digit.
                for (i = startPos; i <= endPos; i++) {
                    char c = str.charAt(i);
                    // Subtracting '0' and masking to 16 bits turns characters below '0' into large
                    // values, so one compare tests the range: '/' gives 65535 and '7' gives 7.
                    if (((c - '0') & 0xffff) >= 10
                            && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasDigits = startPos != i;
                // A string of only hex digits, such as "0x1F", fails here because the hex form
                // needs a p exponent.
                if (i <= endPos) {
                    boolean hasFraction = false;
                    if (str.charAt(i) == '.') {
                        i++;
                        int j;
                        for (j = i; j <= endPos; j++) {
                            char c = str.charAt(j);
                            if (((c - '0') & 0xffff) >= 10
                                    && (((c | 0x20) - 'a') & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFraction = i != j;
                        i = j;
                    }
                    // At least one side of the point must hold digits, so "0x.p1" fails.
                    if (hasDigits || hasFraction) {
                        startPos = i;
                    } else {
                        startPos = -1;
                    }
                } else {
                    startPos = -1;
                }
                if (startPos == -1 || startPos > endPos) {
                    return false;
                }
                isHex = true;
            }
        }
        // Check for decimal String simple float pattern (digits '.' digits?)
        if (!isHex) {
            int i;
            for (i = startPos; i <= endPos && ((str.charAt(i) - '0') & 0xffff) < 10; i++) {
            }
            boolean hasDigits = startPos != i;
            // A run of plain digits such as "123" reaches the end and is accepted by the check
            // below.
            if (i > endPos) {
                startPos = i;
            } else {
                boolean hasFraction;
                boolean hasPoint = str.charAt(i) == '.';
                if (hasPoint) {
                    i++;
                    for (startPos = i; startPos <= endPos
                            && ((str.charAt(startPos) - '0') & 0xffff) < 10; startPos++) {
                    }
                    hasFraction = i != startPos;
                } else {
                    startPos = i;
                    hasFraction = false;
                }
                if (!hasDigits && !hasFraction) {
                    // Check for float constants.
                    String constant;
                    // With no digits on either side, only the exact lengths of NaN (3) or Infinity
                    // (8) can match, and never after a point; "-Infinity" passes because its sign
                    // was already skipped.
                    if (endPos == startPos + 2) {
                        constant = "NaN";
                    } else if (endPos == startPos + 7) {
                        constant = "Infinity";
                    } else {
                        constant = null;
                    }
                    if (constant == null || hasPoint || TextSearch.indexOf(str,
                            constant, startPos, false) != startPos) {
                        startPos = -1;
                    } else {
                        startPos = endPos + 1;
                    }
                }
            }
            if (startPos == -1) {
                return false;
            }
            // A mantissa with nothing after it, such as "1." or ".5", is valid.
            if (startPos > endPos) {
                return true;
            }
        }
        // Check for 'e' or 'E' or, if hex: 'p' or 'P', and following integer.
        int pos = startPos + 1;
        int c = str.charAt(startPos) | 0x20;
        if (c != (isHex ? 'p' : 'e')) {
            // Without an exponent, only one closing f or d on a decimal is allowed, so "1.5f"
            // passes and "1.5fx" fails; in hex, f and d were already read as digits.
            return !isHex && (c == 'f' || c == 'd') && pos > endPos;
        }
        if (pos > endPos) {
            return false;
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos = startPos + 2;
            if (pos > endPos) {
                return false;
            }
        }
        int digitsStart = pos;
        for (; pos <= endPos && ((str.charAt(pos) - '0') & 0xffff) < 10; pos++) {
        }
        // An exponent with no digits, as in "1e-x", fails.
        if (pos == digitsStart) {
            return false;
        }
        if (pos > endPos) {
            return true;
        }
        // One trailing f or d may follow the exponent in both forms, so "1e5d" and "0x1p3f" pass.
        if (pos == endPos) {
            int c2 = str.charAt(pos) | 0x20;
            return c2 == 'f' || c2 == 'd';
        }
        return false;
    }
}
