/*
 * Run with a CoroutineScope, launches PageRangeTask for the EpubViewerFragment2 as a child job of
 * that scope and returns Unit without waiting. create gives each invocation its own instance
 * holding the reader and the scope.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateCollector3 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope passed to create. invokeSuspend casts it to CoroutineScope for the launch.
     */
    public Object scope;
    public final EpubViewerFragment2 reader;

    public StateCollector3(EpubViewerFragment2 reader, Continuation continuation) {
        super(2, continuation);
        this.reader = reader;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        StateCollector3 copy = new StateCollector3(reader, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        StateCollector3 copy = (StateCollector3) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A new PageRangeTask is built inside the child, and its invoke runs on the child job's
        // continuation.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new PageRangeTask(reader).invoke(launchContinuation));
        return Unit.INSTANCE;
    }
}
