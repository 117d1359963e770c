/*
 * Given a CoroutineScope, launches one child job that runs nextBookCollectJob for the captured
 * PdfViewerFragment, then returns Unit without waiting on it. create stores the scope in L$0 on a
 * fresh instance, and invoke calls create and runs invokeSuspend right away.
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

public final class ObserveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PdfViewerFragment this$0;

    public ObserveCoroutine(PdfViewerFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ObserveCoroutine coroutine = new ObserveCoroutine(this.this$0, continuation);
        coroutine.L$0 = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ObserveCoroutine coroutine = (ObserveCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The lambda reads this$0 when the job runs, so the job works on this coroutine's
        // fragment. EmptyCoroutineContext means the scope's context is inherited, and the launch
        // returns at once.
        BuildersKt.launch((CoroutineScope) this.L$0, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> NextBookCollectJobKt.nextBookCollectJob(this.this$0, launchContinuation));
        return Unit.INSTANCE;
    }
}
