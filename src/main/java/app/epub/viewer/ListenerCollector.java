/*
 * Starts the session-state collection for a ViewerFragment as a child of the scope it receives,
 * and returns without waiting for it. create places that scope in a fresh instance, and invoke
 * runs the body directly.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class ListenerCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope from create, cast to CoroutineScope when the body runs.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public ListenerCollector(ViewerFragment viewerFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ListenerCollector collector = new ListenerCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ListenerCollector collector = (ListenerCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        // EmptyCoroutineContext means the child keeps the scope's dispatcher and job, so it is
        // cancelled along with that scope; the lambda drops its own scope argument and passes only
        // the fragment and the continuation.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> SessionStateCollectorKt.SessionStateCollector(this.fragment, launchContinuation));
        return kotlin.Unit.INSTANCE;
    }
}
