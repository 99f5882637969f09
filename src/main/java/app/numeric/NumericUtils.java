/*
 * Small numeric helpers: powers of ten, an ASCII digit test, zero trimming of a signed prefix
 * before a dash, and overflow-checked long multiplication. The methods are independent and keep no
 * state.
 */
package app.numeric;

import app.support.Utils2;
import app.text.StringUtils;
import app.util2.ErrorHelper;

public abstract class NumericUtils {

    /**
     * Index i holds 10^i for i from 0 to 9, the largest powers that fit in an int.
     */
    public static final int[] POWERS_OF_TEN = {
            1,
            10,
            100,
            1000,
            10_000,
            100_000,
            1_000_000,
            10_000_000,
            100_000_000,
            1_000_000_000,
    };

    public static boolean isAsciiDigit(char ch) {
        // ':' is the character after '9', so this accepts exactly '0' to '9'.
        return '0' <= ch && ch < ':';
    }

    /**
     * Returns s unchanged unless it has at least 12 + beg characters, starts with '+' or '-', and
     * its dash is found at n >= 12. In that case the sign is kept and zeros after it are dropped
     * until ten characters remain before the dash.
     */
    public static String stripLeadingZeros(int beg, String s) {
        if (s.length() < 12 + beg) return s;
        if (!StringUtils.containsChar("+-", s.charAt(0))) return s;
        var n = StringUtils.indexOfChar(s, '-', 1, 4);
        if (n < 12) return s;
        var zn = 0;
        while (s.charAt(zn + 1) == '0') zn++;
        // If fewer than n - 11 zeros follow the sign, trimming to ten characters would drop a
        // non-zero character, so s is returned.
        if (n - zn >= 12) return s;
        // Keeps the sign plus s from n - 10 onward; for example, n = 16 and zn = 13 drop indices 1
        // to 5, all zeros, leaving ten characters before the dash.
        if (n - 10 >= 1) {
            return (
                n - 10 == 1
                    ? s.subSequence(0, s.length())
                    : new StringBuilder(s.length() - (n - 11))
                        .append(s, 0, 1)
                        .append(s, n - 10, s.length())
            ).toString();
        } else {
            ErrorHelper.fail(Utils2.concatIntFirst(
                n - 10,
                "End index (",
                ") is less than start index (1)."));
            return null;
        }
    }

    public static long multiplyExact(long x, long y) {
        long r = x * y;
        long ax = Math.abs(x);
        long ay = Math.abs(y);
        // Math.abs(Long.MIN_VALUE) stays negative, so its high bits force the division check. When
        // both absolute values are below 2^31 the product fits in 62 bits and can't overflow.
        // Otherwise, for example, 2^32 * 2^32 wraps to 0, 0 / 2^32 != 2^32, and it throws.
        if (((ax | ay) >>> 31 != 0)) {
            // Some bits greater than 2^31 that might cause overflow
            // Check the result using the divide operator
            // and check for the special case of Long.MIN_VALUE * -1
            if (((y != 0) && (r / y != x)) ||
                (x == Long.MIN_VALUE && y == -1)) {
                throw new ArithmeticException();
            }
        }
        return r;
    }
}
