/*
 * Launches a HighlightSearchCollector for a HotHighlightFragment inside the scope it receives and
 * returns at once. create stores the scope in a fresh instance, and invoke runs the body directly,
 * discarding its result.
 */
package app.epub.viewer;

import kotlin.jvm.functions.Function2;

/**
 * Function2 is implemented raw here, without type arguments, so invoke takes and returns plain
 * Objects like the other collectors.
 */
public final class RefreshCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final HotHighlightFragment fragment;

    public RefreshCollector(HotHighlightFragment hotHighlightFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = hotHighlightFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        RefreshCollector collector = new RefreshCollector(this.fragment, completion);
        collector.scope = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        RefreshCollector collector = (RefreshCollector) create(obj, (kotlin.coroutines.Continuation) completion);
        collector.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);

        // No extra context is passed, so the child inherits the scope's dispatcher and job, and
        // cancelling the scope ends the search collection too.
        kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HighlightSearchCollector(this.fragment, null));
        return kotlin.Unit.INSTANCE;
    }
}
