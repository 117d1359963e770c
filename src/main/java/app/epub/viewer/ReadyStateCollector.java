/*
 * Launches a single ReaderStateCollector4 for a ViewerFragment inside the scope it is given, then
 * returns without waiting for it. create copies the scope into a fresh instance, and invoke runs
 * that instance's body at once.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class ReadyStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The scope captured by create, cast back to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public ReadyStateCollector(ViewerFragment viewerFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ReadyStateCollector collector = new ReadyStateCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ReadyStateCollector collector = (ReadyStateCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        // With EmptyCoroutineContext the child runs on the scope's dispatcher and under its job,
        // so it stops when that scope is cancelled.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReaderStateCollector4(this.fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
