/*
 * Runs with a CoroutineScope, launches StatusCollector's collect for the ViewerFragment as a child
 * of that scope, and returns Unit without waiting. create returns a new instance carrying the
 * fragment and the scope, and invoke runs that copy, so repeated invocations do not share the
 * scope field.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts one status collector child job for the viewer fragment.
 */
public final class ProgressCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and cast to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public ProgressCollector(ViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ProgressCollector copy = new ProgressCollector(fragment, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ProgressCollector copy = (ProgressCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // A new StatusCollector is constructed inside the launched block, and its collect receives
        // the child job's continuation.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new StatusCollector(fragment).collect(launchContinuation));
        return Unit.INSTANCE;
    }
}
