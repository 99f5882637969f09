/*
 * Lowercase hexadecimal digits in order, so index n, from 0 to 15, yields the digit for n.
 */
package app.licence;

public abstract class HexDigits {
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
}
