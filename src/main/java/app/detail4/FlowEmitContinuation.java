/*
 * Saved state of one suspended ClipCodeFlow.emit call: the downstream FlowCollector, the awaited
 * result and the step label.
 */
package app.detail4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public FlowCollector collector;
    public final ClipCodeFlow flow;

    public FlowEmitContinuation(ClipCodeFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks a resumption, then re-enters emit with a null collector and this object, which
        // keeps the collector.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit((FlowCollector) null, this);
    }
}
