/*
 * Keeps the state of a suspended ClipCodeFlow.emit call. On resume it stores the result and calls
 * emit again, passing null and itself, so emit can carry on from the label and fields saved here.
 */
package app.detail4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {
    public int state;
    public Object value;
    public Object result;
    public FlowCollector collector;
    public final ClipCodeFlow owner;
    public EmitContinuation(ClipCodeFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes with this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
