/*
 * When run, launches SessionStateCollector for the ViewerFragment as a child job of the received
 * scope and returns at once. invoke passes its argument to create without a cast, and the cast to
 * CoroutineScope happens only in invokeSuspend. A value of the wrong type therefore fails there,
 * not in invoke.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that starts one child job collecting state for the viewer fragment, tied to
 * the scope passed to create.
 */
public final class SettingsUpdateJobs extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds whatever invoke received. It is only cast to CoroutineScope at the launch.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public SettingsUpdateJobs(ViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SettingsUpdateJobs copy = new SettingsUpdateJobs(fragment, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        SettingsUpdateJobs copy = (SettingsUpdateJobs) create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // SessionStateCollector receives the child job's continuation, so its suspensions belong
        // to the launched job and not to this body.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> SessionStateCollectorKt.SessionStateCollector(fragment, launchContinuation));
        return Unit.INSTANCE;
    }
}
