/*
 * Supplies the digit-to-character mapping and bias adaptation used by Punycode, plus the ACE
 * prefix as UTF-8 bytes.
 */
package app.punycode;

import app.analytics.Analytics2;
import app.bytes.ByteString;
import app.encoding.ByteStrings;

/**
 * Helpers for the ASCII-compatible encoding of internationalized domain names.
 */
public abstract class Punycode {

    public static final ByteString ACE_PREFIX = ByteStrings.encodeUtf8("xn--");

    public static int digitToChar(int digit) {
        // 0 to 25 map to 'a' to 'z' and 26 to 35 map to '0' to '9'; for example, 27 gives '1'.
        // Larger digits are logged and give 0.
        if (digit < 26) return digit + 'a';
        if (digit < 36) return digit + '0' - 26;
        Analytics2.logUnexpected(digit, "unexpected digit: ");
        return 0;
    }

    public static int adaptBias(int delta, int numPoints, boolean firstTime) {
        // Example with delta 1000, one point, first time: 1000 / 700 = 1, adding 1 / 1 gives 2,
        // the loop is skipped, and 0 + 72 / 40 = 1. numPoints 0 throws ArithmeticException.
        delta /= firstTime ? 700 : 2;
        delta += delta / numPoints;
        int k = 0;
        while (delta > 455) {
            delta /= 35;
            k += 36;
        }
        return k + 36 * delta / (delta + 38);
    }
}
