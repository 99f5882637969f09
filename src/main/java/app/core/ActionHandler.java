/*
 * Wraps an elements.Pipeline and acts as a Handler2, a Target and a Listener, with an int variant
 * that picks its behaviour. Most operations forward to helpers.ConcatUtils with this object as
 * receiver, while dispatch and copy depend on the variant. Events reach the pipeline through emit,
 * which appends them; open pushes one envelope around an EmptyPayloadHolder.
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class ActionHandler implements Handler2, Target, Listener {
    /**
     * Selects behaviour: 0 routes dispatch through emit and any other value appends straight to
     * the delegate; copy keeps 0 as 0 and maps every other value to 1.
     */
    public final int variant;
    public final elements.Pipeline delegate;
    public ActionHandler(elements.Pipeline delegate, int variant) {
        this.variant = variant;
        this.delegate = delegate;
    }

    @Override
    public final elements.Pipeline getDelegate() {
        switch(variant) {
            case 0: return delegate;
            default: return delegate;
        }
    }

    @Override
    public void open() {
        emit(new elements.Envelope(new EmptyPayloadHolder()));
    }

    @Override
    public final void sendMessage(String s) {
        switch(variant) {
            default: helpers.ConcatUtils.sendMessage(this, s);
        }
    }

    @Override
    public final void dispose() {
        switch(variant) {
            default: helpers.ConcatUtils.dispose(this);
        }
    }

    @Override
    public final void reset() {
        switch(variant) {
            default: helpers.ConcatUtils.reset(this);
        }
    }

    @Override
    public final void dispatch(elements.Envelope envelope) {
        switch(variant) {
            case 0: emit(envelope); break;
            default: delegate.append(envelope);
        }
    }

    @Override
    public final void addHandlers(Function1[] function1s, Function1 function12) {
        switch(variant) {
            default: helpers.ConcatUtils.addHandlers(this, function1s, function12);
        }
    }

    @Override
    public final void registerHandler(Function1 function1, String str) {
        switch(variant) {
            default: helpers.ConcatUtils.registerHandler(this, str, function1);
        }
    }

    /**
     * Each copy gets its own new Pipeline(0, false), so it shares no pipeline state with this
     * handler.
     */
    @Override
    public final Handler2 copy() {
        switch(variant) {
            case 0: return new ActionHandler(new elements.Pipeline(0, false), 0);
            default: return new ActionHandler(new elements.Pipeline(0, false), 1);
        }
    }

    public void emit(elements.Event event) {
        delegate.append(event);
    }
}
