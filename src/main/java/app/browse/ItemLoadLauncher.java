/*
 * Coroutine body that launches ListStateCollector for the content-list fragment as a child of the
 * receiver scope. The child keeps the scope's context and starts at once, and this body returns
 * immediately after launching it.
 */
package app.browse;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class ItemLoadLauncher extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation, Object> {
    /**
     * Receiver scope from create; the list collector lives and is cancelled with it.
     */
    public Object scope;
    public final ContentListFragment fragment;

    public ItemLoadLauncher(ContentListFragment contentListFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = contentListFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ItemLoadLauncher itemLoadLauncher = new ItemLoadLauncher(this.fragment, continuation);
        itemLoadLauncher.scope = obj;
        return itemLoadLauncher;
    }

    @Override
    public final Object invoke(kotlinx.coroutines.CoroutineScope coroutineScope, kotlin.coroutines.Continuation continuation) {
        return ((ItemLoadLauncher) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // No context is added, so the collector runs on whatever dispatcher the scope already
        // uses.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ListStateCollector(this.fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
