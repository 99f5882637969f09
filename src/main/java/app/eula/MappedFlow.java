/*
 * Wraps an upstream Flow so that collecting it feeds every upstream value through a GatedCollector
 * built around the downstream collector. The kind given at construction picks the mode number
 * handed to that collector.
 */
package app.eula;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {

    public final Flow upstream;
    public final int kind;

    public MappedFlow(Flow flow, int kind) {
        this.kind = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Kinds 0 and 1 pass their own number; every other kind passes 3, so mode 2 is never
        // requested here.
        switch (this.kind) {
            case 0:
                GatedCollector collector = new GatedCollector(flowCollector, 0);
                Flow flow = this.upstream;
                Object result = flow.collect(collector, continuation);
                // Returns COROUTINE_SUSPENDED unchanged so the caller suspends too; once upstream
                // finishes without suspending, Unit signals a completed collect.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;

            case 1:
                GatedCollector collector2 = new GatedCollector(flowCollector, 1);
                Flow flow2 = this.upstream;
                Object result2 = flow2.collect(collector2, continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            default:
                GatedCollector collector3 = new GatedCollector(flowCollector, 3);
                Flow flow3 = this.upstream;
                Object result3 = flow3.collect(collector3, continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
        }
    }
}
