/*
 * Starts five independent child jobs in the given scope for the PDF viewer:
 * ViewerLayoutDirectionCollector, ViewerColorSetCollector, ViewerBrightnessCollector,
 * ViewerSecondaryCollector and the page-count job. Each runs in its own launch, so a collect that
 * never ends in one does not hold back the others. invokeSuspend returns Unit as soon as all five
 * are launched; create stores the scope in L$0 and invoke runs both steps at once.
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

public final class StartAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PdfViewerFragment this$0;

    public StartAllCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        StartAllCoroutine coroutine = new StartAllCoroutine(this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartAllCoroutine coroutine = (StartAllCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Launching on this scope ties all five jobs to it, so cancelling the scope cancels them.
        CoroutineScope scope = (CoroutineScope) this.L$0;
        PdfViewerFragment fragment = this.this$0;
        // EmptyCoroutineContext and CoroutineStart.DEFAULT mean each job inherits the scope's
        // context and is scheduled immediately. Each collector is built inside its job, so it
        // exists only once that job starts.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerLayoutDirectionCollector(fragment).collect(launchContinuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerColorSetCollector(fragment).collect(launchContinuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerBrightnessCollector(fragment).collect(launchContinuation));
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerSecondaryCollector(fragment).collect(launchContinuation));
        // pageCountCollectJob is called as a function with the job's continuation, not through a
        // collector object.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> PageCountCollectJobKt.pageCountCollectJob(fragment, launchContinuation));
        return Unit.INSTANCE;
    }
}
