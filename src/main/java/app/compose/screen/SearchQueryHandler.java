/*
 * Handles a search query change in one of two ways. Kind 0 stores a plain string in the query
 * state and forwards it to the callback. Other kinds pass an InputValue, the callback and the
 * state to the collapsible-bar search screen's onQueryChange and return its result.
 */
package app.compose.screen;

import input.InputValue;

import kotlin.jvm.functions.Function1;

import pl.mp.library.appbase.compose.MpSearchScreenWithCollapsibleBarKt;

import results.UnitValue;

import runtime.MutableValue;

public final class SearchQueryHandler implements Function1 {
    public final Function1 callback;
    public final MutableValue query;
    public final int kind;

    public SearchQueryHandler(Function1 callback, MutableValue query, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.query = query;
    }

    @Override
    public final Object invoke(Object qAny) {
        switch (this.kind) {
            case 0: {
                String q = (String) qAny;
                // Forces a null check so that a null query fails before the state is written. The
                // state is set before the callback runs, so the callback sees the new value.
                q.getClass();
                this.query.setValue(q);
                this.callback.invoke(q);
                return UnitValue.INSTANCE;
            }
            default: {
                InputValue query = (InputValue) qAny;
                return MpSearchScreenWithCollapsibleBarKt.onQueryChange(this.callback, this.query, query);
            }
        }
    }
}
