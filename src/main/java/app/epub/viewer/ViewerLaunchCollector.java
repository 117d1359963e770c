/*
 * Coroutine body bound to an EpubViewerFragment2 that receives a CoroutineScope and starts
 * fourteen child coroutines in it, each running one collector for the fragment. The body only
 * launches and returns, so the children run concurrently under the scope's Job and are cancelled
 * with it. invoke builds a fresh instance holding the scope and runs the body once without
 * suspending.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ViewerLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope received by create; it is the parent of every child launched below, so cancelling it
     * cancels all of them.
     */
    public Object scope;
    public final EpubViewerFragment2 viewModel;

    public ViewerLaunchCollector(EpubViewerFragment2 epubViewerFragment2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = epubViewerFragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ViewerLaunchCollector maActivity2 = new ViewerLaunchCollector(this.viewModel, continuation);
        maActivity2.scope = obj;

        return maActivity2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewerLaunchCollector maActivity2 = (ViewerLaunchCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        maActivity2.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The stored scope is cast once and reused for every launch, so all children share one
        // parent Job.
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Launch order only sets the order in which the children are scheduled. With DEFAULT start
        // they may begin and interleave in any order, so no child can rely on another having
        // started first.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ReaderStateCollector3Kt.collectReaderState(this.viewModel, launchContinuation));
        // Some children are passed as ready block objects built with a null continuation. Others
        // are lambdas that forward the continuation launch supplies to a helper. Both forms run as
        // children of the same scope.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScrollCollectCoroutine(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ViewerStateCoroutineKt.observeSeekEvents(this.viewModel, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BookmarkFlowCollector(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ColorSetCollector2Kt.ColorSetCollector2(this.viewModel, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ReaderFlowCollector2Kt.ReaderFlowCollector2(this.viewModel, launchContinuation));

        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HighlightTypeCollector(this.viewModel, null));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new StateCollector2(this.viewModel).invoke(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new DispatchedFlowLauncher(this.viewModel).launch(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TypeTable(this.viewModel, null));
        // This block is built from the fragment alone, with no continuation argument, unlike the
        // other block objects here.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewerStateCollector(this.viewModel));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new PageOverAnimationCollector(this.viewModel).collectPageOverAnimation(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new BrightnessGestureCollector(this.viewModel).run(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewerStateCollector3(this.viewModel, null));

        // Returns once all fourteen launches are scheduled; the children keep running after this
        // body completes. Unless the scope uses a SupervisorJob, a failure in one child cancels
        // the scope's Job and its siblings.
        return Unit.INSTANCE;
    }
}
