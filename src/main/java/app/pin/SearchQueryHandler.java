/*
 * Two one-argument callbacks over a text state and a focus state. Variant 0 stores a new query and
 * sets the focus flag to false; the default forwards a layout position to onBarPositioned with
 * both states and returns its result.
 */
package app.pin;

import kotlin.jvm.functions.Function1;

import lang.Unit2;

import layout.LayoutPosition;

import pl.mp.library.appbase.compose.MpSearchScreenWithCollapsibleBarKt;

import runtime.MutableState;

public final class SearchQueryHandler implements Function1 {

    public final int variant;
    public final MutableState textState;
    public final MutableState focusState;

    public SearchQueryHandler(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.textState = mutableState;
        this.focusState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    String query = (String) obj;
                    this.textState.setValue(query);
                    // Every query update also sets the flag to false, so it reads false after any
                    // text change made through this handler.
                    this.focusState.setValue(Boolean.FALSE);
                    return Unit2.INSTANCE;
                }
            default:
                return MpSearchScreenWithCollapsibleBarKt.onBarPositioned(this.textState, this.focusState, (LayoutPosition) obj);
        }
    }
}
