/*
 * Coroutine body that launches a single child job running SyncCollector for the search sheet
 * inside the receiver scope. It only starts the job and returns Unit at once, so the sync work
 * continues after this body ends.
 */
package app.badge;

import kotlin.jvm.functions.Function2;

public final class SyncLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation, Object> {
    /**
     * Scope handed to create and used as the parent of the launched collector, so the collector's
     * lifetime follows that scope's job.
     */
    public Object scope;
    public final SearchBottomSheet sheet;

    public SyncLauncher(SearchBottomSheet searchBottomSheet, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sheet = searchBottomSheet;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SyncLauncher syncLauncher = new SyncLauncher(this.sheet, continuation);
        syncLauncher.scope = obj;
        return syncLauncher;
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        return ((SyncLauncher) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // With no extra context, the child inherits the scope's dispatcher, and DEFAULT start
        // schedules it immediately.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncCollector(this.sheet, null));
        return kotlin.Unit.INSTANCE;
    }
}
