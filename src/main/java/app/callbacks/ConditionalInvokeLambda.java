/*
 * Callback that runs a stored Function0 only while its Disposable has not yet been disposed,
 * returning Unit in every case; the Throwable argument does not affect the outcome.
 */
package app.callbacks;

import core.Unit2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvokeLambda implements Function1 {
    public final int kind;
    public final Disposable disposable;
    public final Function0 callback;

    /**
     * kind is taken last but stored first; the parameter names do not describe the values.
     */
    public ConditionalInvokeLambda(final Disposable dont, final Function0 onClick, final int checkRead) {
        this.kind = checkRead;
        this.disposable = dont;
        this.callback = onClick;
    }

    @Override
    public final Object invoke(final Object handleQuery) {
        final int checkRead = this.kind;
        final Throwable dump = (Throwable) handleQuery;
        // Both branches make the same check and call, so kind 0 and any other kind give the same
        // result.
        switch (checkRead) {
            case 0: {
                // Once the Disposable reports disposed, the callback is dropped instead of run.
                if (!this.disposable.isDisposed()) {
                    this.callback.invoke();
                }
                return Unit2.INSTANCE;
            }
            default: {
                if (!this.disposable.isDisposed()) {
                    this.callback.invoke();
                }
                return Unit2.INSTANCE;
            }
        }
    }
}
