/*
 * Coroutine body that starts one child job running DownloadStateCollector for the content-list
 * fragment in the receiver scope. The child uses the scope's own context unchanged and starts
 * immediately, and this body returns Unit without waiting.
 */
package app.browse;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class DataLoadLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation, Object> {
    /**
     * Scope given to create; it is both where the collector runs and what can cancel it.
     */
    public Object scope;
    public final ContentListFragment fragment;

    public DataLoadLauncher(ContentListFragment contentListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DataLoadLauncher dataLoadLauncher = new DataLoadLauncher(this.fragment, continuation);
        dataLoadLauncher.scope = obj;
        return dataLoadLauncher;
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        return ((DataLoadLauncher) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // EmptyCoroutineContext leaves the scope's dispatcher in place for the collector.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadStateCollector(this.fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
