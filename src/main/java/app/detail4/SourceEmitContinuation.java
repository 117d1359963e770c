/*
 * Saved state of one suspended ClipListCollector.emit call: the downstream FlowCollector, an
 * earlier value, the awaited result and the step label.
 */
package app.detail4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class SourceEmitContinuation extends ContinuationImpl {
    public int label;
    public Object previous;
    public final ClipListCollector owner;
    public Object result;
    public FlowCollector collector;

    public SourceEmitContinuation(ClipListCollector collector, Continuation completion) {
        super(completion);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // After marking the label as resumed, re-enters emit on the owning collector with a null
        // value.
        return this.owner.emit(null, this);
    }
}
