/*
 * Starts a settings collector as a child of the coroutine scope it is given, then returns without
 * waiting for it. create copies the scope into a fresh instance, and invoke runs that instance's
 * body directly.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class ContentLoadCollector2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope received by create; invokeSuspend casts it back, so any other type
     * fails there.
     */
    public Object scope;
    public final EpubViewerFragment fragment;

    public ContentLoadCollector2(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        ContentLoadCollector2 collector = new ContentLoadCollector2(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        ContentLoadCollector2 collector = (ContentLoadCollector2) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        EpubViewerFragment fragment = this.fragment;
        SettingsFlowCollector collector = new SettingsFlowCollector(fragment, null);
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's dispatcher and job
        // and is cancelled together with that scope.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, collector);
        return kotlin.Unit.INSTANCE;
    }
}
