/*
 * Carries the suspended state of BookSettings.isUserEligible: invokeSuspend stores the resumed
 * result, sets the top bit of label, and calls isUserEligible again with a null argument and this
 * object.
 */
package book;

import android.content.Context;

import coroutines.BaseContinuation;

public final class ContextContinuation extends BaseContinuation {
    public Context context;
    public Object result;
    public int label;
    public final BookSettings this$0;

    public ContextContinuation(BookSettings bookSettings, BaseContinuation completion) {
        super(completion);
        this.this$0 = bookSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.isUserEligible(null, this);
    }
}
