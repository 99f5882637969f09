/*
 * Records where a suspended GatedCollector emit left off. invokeSuspend stores the resumed value,
 * sets the sign bit of label, and calls emit again with this object as its second argument.
 */
package app.debugmenu;

import app.eula.GatedCollector;

public final class ContinuationWrapper extends mh.c_2 {

    public Object result;
    public int label;
    public final GatedCollector collector;

    public ContinuationWrapper(GatedCollector collector, kh.c_2 colContinuation) {
        super(colContinuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
