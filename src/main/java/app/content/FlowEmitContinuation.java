/*
 * Saves the suspended state of FlowEmitter.emit so it can be resumed, holding the collector, the
 * resumed result and the label.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

import app.flows.FlowEmitter;

public final class FlowEmitContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public final FlowEmitter flow;
    public Object result;
    public int label;

    public FlowEmitContinuation(FlowEmitter flowEmitter, Continuation continuation) {
        super(continuation);
        this.flow = flowEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit of label is set and the low bits stay as they were. emit is then
        // re-entered with a null value and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
