/*
 * Resolves an index against the captured list by calling items.get, discarding the element and
 * returning null. Every kind runs the same lookup, so kind does not change the outcome.
 */
package app.compose.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final int kind;
    public final List items;

    public ListItemGetter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    // Looks the item up at the given index; the result is discarded and null is returned
    @Override
    public final Object invoke(Object idx) {
        switch (this.kind) {
            case 0: {
                // The argument must be a Number. Its int value goes to get, which for a standard
                // List throws IndexOutOfBoundsException when the index is out of range.
                int index = ((Number) idx).intValue();
                this.items.get(index);
                break;
            }
            case 1: {
                int index = ((Number) idx).intValue();
                this.items.get(index);
                break;
            }
            case 2: {
                int index = ((Number) idx).intValue();
                this.items.get(index);
                break;
            }
            case 3: {
                int index = ((Number) idx).intValue();
                this.items.get(index);
                break;
            }
            default: {
                int index = ((Number) idx).intValue();
                this.items.get(index);
                break;
            }
        }
        return null;
    }
}
