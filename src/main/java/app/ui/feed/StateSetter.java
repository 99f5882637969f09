/*
 * Single-argument callable that either writes its argument into a w0_2 state or calls a function
 * held there, chosen by kind. Kinds 0, 5, 9 and default store a w_2, kinds 3 and 4 store a String,
 * and kind 1 stores a Boolean. Kind 6 picks one side of a pair. Kinds 2 and 8 read a Function1 out
 * of state and call it.
 */
package app.ui.feed;

import b3.w_2;

import gh.z_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

import q1.w0_2;

public final class StateSetter implements Function1 {
    public final int kind;
    public final w0_2 state;

    public StateSetter(w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                this.state.setValue((w_2) value);
                return z_2.a;
            case 1:
                boolean flag = ((Boolean) value).booleanValue();
                this.state.setValue(Boolean.valueOf(flag));
                return z_2.a;
            case 2:
                float reduction = ((Number) value).floatValue();
                // The float result is autoboxed as a Float. If the stored function doubles its
                // input, 1.5 returns 3.0.
                return ((Number) ((Function1) this.state.getValue()).invoke(Float.valueOf(reduction))).floatValue();
            case 3:
                this.state.setValue((String) value);
                return z_2.a;
            case 4:
                this.state.setValue((String) value);
                return z_2.a;
            case 5:
                this.state.setValue((w_2) value);
                return z_2.a;
            case 6:
                f1.k pair = (f1.k) value;
                boolean isBack = pair.c;
                Object first = pair.b;
                Object second = pair.a;
                // With pair.c true, pair.b is stored. With pair.c false, pair.a is stored.
                if (!isBack) {
                    first = second;
                }
                this.state.setValue((o3.g_2) first);
                return z_2.a;
            case 7:
                List list = (List) value;
                w0_2 stateHolder = this.state;
                // A null state is allowed here, and then the list is dropped and z_2.a is still
                // returned.
                if (stateHolder != null) {
                    stateHolder.setValue(list);
                }
                return z_2.a;
            case 8:
                k2.b_2 input = (k2.b_2) value;
                // The state must hold a Function1. It receives the input, and its own return value
                // is discarded.
                Function1 observer = (Function1) this.state.getValue();
                observer.invoke(input);
                return z_2.a;
            case 9:
                this.state.setValue((w_2) value);
                return z_2.a;
            default:
                this.state.setValue((w_2) value);
                return z_2.a;
        }
    }
}
