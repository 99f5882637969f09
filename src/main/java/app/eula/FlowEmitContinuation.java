/*
 * Holds the suspended state of GatedCollector.emit (last result and state label) and resumes that
 * call when the coroutine machinery invokes invokeSuspend.
 */
package app.eula;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final GatedCollector collector;
    public Object result;
    public int label;

    public FlowEmitContinuation(GatedCollector gatedCollector, Continuation continuation) {
        super(continuation);
        this.collector = gatedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as resumed, so emit continues from the
        // saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
