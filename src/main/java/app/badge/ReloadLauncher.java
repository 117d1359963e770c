/*
 * Runs as a coroutine body on a receiver scope and launches one child job that runs
 * ReloadCollector for the search sheet. The child starts right away with CoroutineStart.DEFAULT,
 * and this body returns without waiting for it to finish.
 */
package app.badge;

import kotlin.jvm.functions.Function2;

public final class ReloadLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation, Object> {
    /**
     * Receiver scope stored by create; the child is launched into it, so cancelling that scope
     * also cancels the reload collector.
     */
    public Object scope;
    public final SearchBottomSheet sheet;

    public ReloadLauncher(SearchBottomSheet searchBottomSheet, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.sheet = searchBottomSheet;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ReloadLauncher reloadLauncher = new ReloadLauncher(this.sheet, continuation);
        reloadLauncher.scope = obj;
        return reloadLauncher;
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        return ((ReloadLauncher) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // EmptyCoroutineContext adds nothing, so the child runs with the scope's own dispatcher
        // and job.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReloadCollector(this.sheet, null));
        return kotlin.Unit.INSTANCE;
    }
}
