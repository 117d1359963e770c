/*
 * Coroutine body that launches SelectionStateCollector for the content-list fragment into the
 * receiver scope. The child is started on Dispatchers.getMain(), so the collector runs on the
 * Android main thread, where view changes are allowed. This body returns as soon as the job is
 * launched and does not wait for the collector.
 */
package app.browse;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class BackgroundLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation, Object> {
    /**
     * Receiver scope stored by create; it parents the launched collector.
     */
    public Object scope;
    public final ContentListFragment fragment;

    public BackgroundLauncher(ContentListFragment contentListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        BackgroundLauncher backgroundLauncher = new BackgroundLauncher(this.fragment, continuation);
        backgroundLauncher.scope = obj;
        return backgroundLauncher;
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        return ((BackgroundLauncher) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        ContentListFragment contentListFragment = this.fragment;
        // The main dispatcher replaces the scope's dispatcher for this child only. The scope's job
        // still parents it, so cancelling the scope stops the collector.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SelectionStateCollector(contentListFragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
