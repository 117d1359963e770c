/*
 * Coroutine body that, run with a CoroutineScope, launches one child job that runs
 * SearchStateCollector for the EpubViewerFragment and returns Unit straight away. create makes a
 * per-call copy holding the fragment and the scope, and invoke then runs that copy.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope from create. invokeSuspend casts it to CoroutineScope before launching.
     */
    public Object scope;
    public final EpubViewerFragment fragment;

    public ContentRefresher(EpubViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ContentRefresher copy = new ContentRefresher(fragment, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        ContentRefresher copy = (ContentRefresher) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The lambda hands the child's continuation to SearchStateCollector. That function
        // therefore runs, and may suspend, inside the launched job rather than in this body.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> SearchStateCollectorKt.SearchStateCollector(fragment, launchContinuation));
        return Unit.INSTANCE;
    }
}
