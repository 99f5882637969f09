/*
 * Growable long buffer: values has spare room, size counts the used slots, and build wraps a copy
 * of only the used part.
 */
package pl;

import java.util.Arrays;

public final class LongListBuilder extends ListBuilder {
    public long[] values;
    public int size;

    @Override // pl.ListBuilder
    public final Object build() {
        long[] copy = Arrays.copyOf(this.values, this.size);
        return new primitives.LongArrayWrapper(copy);
    }

    @Override // pl.ListBuilder
    public final void ensureCapacity(int i) {
        long[] current = this.values;
        if (current.length < i) {
            // Grows to the larger of i and twice the current length. For example, length 4 with i
            // 5 gives 8, and an empty array grows to exactly i.
            int length = current.length * 2;
            if (i < length) {
                i = length;
            }
            this.values = Arrays.copyOf(current, i);
        }
    }

    @Override // pl.ListBuilder
    public final int getSize() {
        return this.size;
    }
}
