/*
 * Separators such as spaces or dashes are tolerated, because every non-digit is removed before the
 * length check. Input is rejected with false rather than an exception, unless it is null.
 */
package validation;

import java.util.regex.Pattern;

/**
 * The PESEL check of the eWUŚ screens: 11 digits (other characters are dropped first) whose last
 * digit is the weighted check digit of the first ten.
 */
public final class PeselValidator {
    public static boolean isValid(String str) {
        // Dereferences the input, so a null argument fails at once with NullPointerException.
        str.getClass();
        String replaceAll = Pattern.compile("\\D*").matcher(str).replaceAll("");
        replaceAll.getClass();
        // Empty input, or any digit count other than eleven, returns false here.
        if (replaceAll.length() != 11) {
            return false;
        }
        // weighted checksum of the first ten digits must match the last digit
        int[] iArr = {1, 3, 7, 9, 1, 3, 7, 9, 1, 3};
        int i10 = 0;
        for (int i11 = 0; i11 < 10; i11++) {
            i10 += Integer.parseInt(String.valueOf(replaceAll.charAt(i11))) * iArr[i11];
        }
        // The sum is never negative, so i10 % 10 lies between 0 and 9 and i12 lies between 1 and
        // 10 before the wrap to zero.
        int i12 = 10 - (i10 % 10);
        // Example: ten leading ones sum to 1+3+7+9+1+3+7+9+1+3 = 44, which gives 10 - 4 = 6, so
        // 11111111116 passes. A sum ending in 0 yields 10, which is wrapped to 0.
        if (i12 == 10) {
            i12 = 0;
        }
        char last = replaceAll.charAt(replaceAll.length() - 1);
        int digit = Character.digit(last, 10);
        // Character.digit cannot return a negative value here because only digits survive the
        // regex, so this throw is not reached from this method's own input.
        if (digit < 0) {
            throw new IllegalArgumentException("Char " + last + " is not a decimal digit");
        } else if (i12 == digit) {
            return true;
        } else {
            return false;
        }
    }
}
