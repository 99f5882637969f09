/*
 * Keeps the suspended state of FlowCollectorAdapter.emit: a Transform collector, the last resumed
 * value and the label. Resuming stores the value and calls emit again with a null value and this
 * object.
 */
package app.settings;

import app.pin.FlowCollectorAdapter;

import kh.Continuation;

import mh.ContinuationImpl;

import pk.Transform;

public final class CollectContinuation extends ContinuationImpl {

    public Transform collector;

    public Object result;

    public int label;

    public final FlowCollectorAdapter this$0;

    public CollectContinuation(FlowCollectorAdapter adapter, Continuation continuation) {
        super(continuation);
        this.this$0 = adapter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes Integer.MIN_VALUE + 1
        // before emit runs.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
