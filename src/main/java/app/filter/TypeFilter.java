/*
 * Tests the current descriptor of a HistoryListState and returns the answer as a boxed Boolean.
 * The mode fixed at construction picks the test: mode 0 accepts only a WrappedDescriptor whose
 * inner value is a Leaf, while any other mode accepts a bare Leaf or any WrappedDescriptor. The
 * two static instances are shared filters for modes 0 and 1.
 */
package app.filter;

import kotlin.jvm.functions.Function1;

import app.descriptor.Descriptor;
import app.descriptor.WrappedDescriptor;

import app.tree.Leaf;

import app.history.HistoryListState;

public final class TypeFilter implements Function1 {
    public final int mode;
    public static final TypeFilter zeroKindFilter = new TypeFilter(0);
    public static final TypeFilter typeFilter = new TypeFilter(1);

    public TypeFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        boolean isLeaf = switch (mode) {
            case 0 -> {
                HistoryListState object = (HistoryListState) o;
                Descriptor current = object.getState().getCurrent();
                // A bare Leaf, or a wrapper around a non-Leaf, fails here even though the default
                // branch would accept it.
                yield current instanceof WrappedDescriptor wrapped
                        && wrapped.getInner() instanceof Leaf;
            }
            default -> {
                HistoryListState object = (HistoryListState) o;
                Descriptor current = object.getState().getCurrent();
                yield current instanceof Leaf || current instanceof WrappedDescriptor;
            }
        };
        return isLeaf;
    }
}
