/*
 * Handler2 and Sink over an elements.Pipeline that forwards messaging and handler registration to
 * helpers.ConcatUtils, passing itself as receiver; registerHandler reorders its arguments to
 * (this, str, function1).
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class SimpleHandler implements Handler2, Sink {
    public final elements.Pipeline delegate;
    public SimpleHandler(elements.Pipeline delegate) {
        this.delegate = delegate;
    }

    @Override
    public final elements.Pipeline getDelegate() {
        return delegate;
    }

    @Override
    public final void sendMessage(String s) {
        helpers.ConcatUtils.sendMessage(this, s);
    }

    @Override
    public final void addHandlers(Function1[] function1s, Function1 function12) {
        helpers.ConcatUtils.addHandlers(this, function1s, function12);
    }

    @Override
    public final void registerHandler(Function1 function1, String str) {
        helpers.ConcatUtils.registerHandler(this, str, function1);
    }

    /**
     * The copy gets a fresh Pipeline(0, false) rather than this handler's delegate.
     */
    @Override
    public final Handler2 copy() {
        return new SimpleHandler(new elements.Pipeline(0, false));
    }
}
