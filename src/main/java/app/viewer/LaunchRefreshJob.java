/*
 * Coroutine body that, given a CoroutineScope, launches a child coroutine in it which runs a new
 * ViewerStateCollector for the owning fragment. invoke builds a fresh job holding the scope and
 * runs the body at once; the body returns right after launching, without waiting for the
 * collection.
 */
package app.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class LaunchRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final PdfViewerFragment owner;

    public LaunchRefreshJob(PdfViewerFragment pdfViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = pdfViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchRefreshJob job = new LaunchRefreshJob(this.owner, continuation);
        // The scope is kept so invokeSuspend can launch into it, making the launched coroutine a
        // child of that scope.
        job.scope = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LaunchRefreshJob job = (LaunchRefreshJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // EmptyCoroutineContext adds nothing to the scope's context and CoroutineStart.DEFAULT
        // schedules the child right away; each run creates a new collector.
        BuildersKt.launch((CoroutineScope) this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerStateCollector(this.owner).collect(launchContinuation));
        return Unit.INSTANCE;
    }
}
