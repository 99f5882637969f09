/*
 * Binary search over the first size elements of an ascending int or long array; the two methods
 * take their arguments in different orders.
 */
package app.collections;

public abstract class SortedArrays {

    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final long[] EMPTY_LONG_ARRAY = new long[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];


    // Returns the index of value, or the bitwise complement of its insertion point
    public static final int binarySearchInts(int size, int value, int[] array) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            // + binds before >>>, so this computes (lo + hi) >>> 1, and the unsigned shift stays
            // correct even when the sum overflows int.
            int mid = lo + hi >>> 1;
            int cmp = array[mid];
            if (cmp < value) {
                lo = mid + 1;
            } else if (cmp > value) {
                hi = mid - 1;
            } else
                return mid; // found
        }
        // Example: searching for 4 in {1, 3, 5} ends with lo at 2 and returns -3; a size of 0
        // returns -1.
        return ~lo; // not found
    }

    public static final int binarySearchLongs(long[] array, int size, long value) {
        int hi = size - 1;
        int lo = 0;
        while (lo <= hi) {
            int mid = lo + hi >>> 1;
            long midVal = array[mid];
            if (midVal < value) {
                lo = mid + 1;
            } else if (midVal > value) {
                hi = mid - 1;
            } else
                return mid; // found
        }
        return ~lo; // not found
    }
}
