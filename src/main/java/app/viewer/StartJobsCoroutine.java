/*
 * Launches three child jobs in the given scope for the PDF viewer. One feeds currentPage values
 * into SetPageCoroutine, one runs coachCollectJob, and one runs collectViewerInit. create stores
 * the scope in L$0 on a fresh instance, and invoke runs create and invokeSuspend at once,
 * returning Unit without waiting on the jobs.
 */
package app.viewer;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

public final class StartJobsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PdfViewerFragment this$0;

    public StartJobsCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartJobsCoroutine coroutine = new StartJobsCoroutine(this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartJobsCoroutine coroutine = (StartJobsCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        PdfViewerFragment fragment = this.this$0;
        // collectLatest cancels a handler still running for an older value when a newer one
        // arrives. The SetPageCoroutine made with a null continuation is only a template: each
        // value reaches its invoke, which creates a fresh instance holding that Pair.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> FlowKt.collectLatest(fragment.getViewModel().currentPage, new SetPageCoroutine(fragment, null), launchContinuation));
        // Each job starts independently, so a collection that never completes does not keep the
        // others from running.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> CoachCollectJobKt.coachCollectJob(fragment, launchContinuation));
        // The timer-dialog collection is ViewerStateCollector's, which onViewCreated launches.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ViewerInitCollectorKt.collectViewerInit(fragment, launchContinuation));
        return Unit.INSTANCE;
    }
}
