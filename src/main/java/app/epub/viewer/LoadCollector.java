/*
 * Starts two collectors for the epub viewer, one for TTS state and one for the toolbar, as sibling
 * children of the scope it receives. Both launches return at once, so the body finishes
 * immediately while the two children run concurrently.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

public final class LoadCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create, then read and cast once in invokeSuspend.
     */
    public Object scope;
    public final EpubViewerFragment fragment;

    public LoadCollector(EpubViewerFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        LoadCollector collector = new LoadCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        LoadCollector collector = (LoadCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        EpubViewerFragment fragment = this.fragment;
        // Neither launch adds context, so both inherit the scope's dispatcher and job; their order
        // in the code is only the order they are scheduled, not an order they are sure to finish
        // in.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> TtsStateCollectCoroutineKt.collectTtsState(fragment, launchContinuation));
        // ToolbarFlowCollector is passed as the block instance itself, unlike the TTS call, which
        // is wrapped in a lambda.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToolbarFlowCollector(fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
