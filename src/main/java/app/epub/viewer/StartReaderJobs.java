/*
 * Coroutine body that, given a CoroutineScope, starts three independent child jobs for the
 * EpubViewerFragment: a PageExtractCollector, a PageListCollector2, and PageListLoader's invoke.
 * They are launched in that order with default start. Launching does not wait, so the three run
 * concurrently and nothing orders their effects. The body itself returns Unit as soon as all three
 * are scheduled.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StartReaderJobs extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final EpubViewerFragment fragment;

    public StartReaderJobs(EpubViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        StartReaderJobs copy = new StartReaderJobs(fragment, continuation);
        copy.scope = scope;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        StartReaderJobs copy = (StartReaderJobs) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Read once and reused, so all three jobs get the same parent and are cancelled together
        // with that scope.
        CoroutineScope scope = (CoroutineScope) this.scope;
        EpubViewerFragment fragment = this.fragment;
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageExtractCollector(fragment, null));
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PageListCollector2(fragment, null));
        // The lambda creates a new PageListLoader and passes it the launched job's continuation.
        // Its work therefore suspends within that child.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new PageListLoader(fragment).invoke(launchContinuation));
        return Unit.INSTANCE;
    }
}
