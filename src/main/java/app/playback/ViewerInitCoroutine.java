/*
 * Startup coroutine that, given a scope and a TtsSessionHelper, launches three sibling jobs in
 * that scope: EpubLoadJob, EpubSettingsCoroutine and CacheResultCollector, all working on the
 * shared helper. It does not wait for them. invokeSuspend returns Unit right after the three
 * launches, and the jobs then live as children of that scope.
 */
package app.playback;

import kotlin.jvm.functions.Function2;

public final class ViewerInitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TtsSessionHelper viewerState;
    /**
     * The CoroutineScope passed to create; it must be set before invokeSuspend casts and uses it.
     */
    public Object scope;

    public ViewerInitCoroutine(TtsSessionHelper viewerState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewerState = viewerState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {

        ViewerInitCoroutine coroutine = new ViewerInitCoroutine(this.viewerState, continuation);
        coroutine.scope = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        ViewerInitCoroutine coroutine = (ViewerInitCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;

        // With an empty extra context and default start, each job inherits the scope's context and
        // is scheduled right away rather than lazily. Cancelling the scope cancels all three.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpubLoadJob(this.viewerState, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EpubSettingsCoroutine(this.viewerState, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CacheResultCollector(this.viewerState, null));
        return kotlin.Unit.INSTANCE;
    }
}
