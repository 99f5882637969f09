/*
 * Carries the suspended state of BookSettings.hasBook: invokeSuspend stores the resumed result,
 * sets the top bit of label, and re-enters hasBook with a null argument and this object.
 */
package book;

import coroutines.BaseContinuation;

public final class FlowContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final BookSettings this$0;

    public FlowContinuation(BookSettings bookSettings, BaseContinuation completion) {
        super(completion);
        this.this$0 = bookSettings;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return this$0.hasBook(null, this);
    }
}
