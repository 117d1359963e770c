/*
 * Coroutine body bound to a NoteListFragment that receives a CoroutineScope and launches six child
 * coroutines in it, each running one collector for the fragment, then returns. The children run
 * concurrently under the scope's Job, with no guaranteed start order, and are cancelled together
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

public final class ViewerStateLaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the scope argument and used below as the parent of every launch.
     */
    public Object scope;
    public final NoteListFragment fragment;

    public ViewerStateLaunchCollector(NoteListFragment noteListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = noteListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ViewerStateLaunchCollector collector = new ViewerStateLaunchCollector(this.fragment, continuation);
        collector.scope = obj;

        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewerStateLaunchCollector collector = (ViewerStateLaunchCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cast once and reused, so all six children share one parent Job.
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The first five children are lambdas that hand launch's continuation to a helper. The
        // last is a ready block object built with a null continuation.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ReaderFlowCollectorAltKt.ReaderFlowCollectorAlt(this.fragment, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new SettingsCollector2(this.fragment).invoke(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerStateCollector2(this.fragment).collectState(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new ViewerSettingsCollector(this.fragment).run(launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ReaderStateCollector5Kt.ReaderStateCollector5(this.fragment, launchContinuation));
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChapterCollectCoroutine(this.fragment, null));

        // Completes as soon as the six launches are scheduled. Unless the scope uses a
        // SupervisorJob, a failure in one child cancels the scope's Job and with it the siblings.
        return Unit.INSTANCE;
    }
}
