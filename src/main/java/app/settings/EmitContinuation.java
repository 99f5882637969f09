/*
 * Holds GatedCollector.emit's suspended state, including a pending TransformedResult. On
 * resumption it stores the value, sets the sign bit of label and calls emit again with a null
 * value and itself.
 */
package app.settings;

import kh.Continuation;

import app.eula.GatedCollector;

import mh.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public TransformedResult pending;
    public Object result;
    public final GatedCollector this$0;

    public EmitContinuation(GatedCollector collector, Continuation continuation) {
        super(continuation);
        this.this$0 = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
