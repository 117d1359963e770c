/*
 * Coroutine body that runs with a CoroutineScope and starts ViewModelStateCollector for the owner
 * as a child coroutine in that scope. invoke casts its first argument to CoroutineScope, has
 * create build a fresh instance holding it, then runs invokeSuspend with Unit. invokeSuspend
 * rethrows a failed result, launches the child and returns Unit at once without waiting for it.
 */
package app.viewer.dialog;

import kotlin.jvm.functions.Function2;

public final class StartCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final BottomInfoDialogFragment owner;

    public StartCollector(final BottomInfoDialogFragment owner, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object scope, final kotlin.coroutines.Continuation continuation) {
        final StartCollector startCollector = new StartCollector(this.owner, continuation);
        startCollector.scope = scope;
        return startCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((StartCollector) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if o carries a failure, before anything is launched.
        kotlin.ResultKt.throwOnFailure(o);
        final kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // EmptyCoroutineContext adds nothing, so the child takes the scope's context, and DEFAULT
        // schedules it right away; the returned Job is not kept.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelStateCollector(owner, null));
        return kotlin.Unit.INSTANCE;
    }
}
