/*
 * Suspend lambda that, given a coroutine scope, starts two sibling jobs for a ViewerFragment: one
 * runs readerFlowCollector and one runs settingsFlowCoroutine. create builds a fresh instance and
 * saves the scope, and invoke runs create and then invokeSuspend straight away. Both jobs live in
 * the same scope and run side by side. The lambda returns Unit right after launching them.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CollectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written by create and read as a CoroutineScope in invokeSuspend; both launches use it as
     * parent.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public CollectCoroutine(ViewerFragment Viewerfragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = Viewerfragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectCoroutine collectCoroutine = new CollectCoroutine(this.fragment, continuation);
        collectCoroutine.scope = obj;
        return collectCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((CollectCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutinescope = (CoroutineScope) this.scope;
        // Each job body ignores its own launch scope and passes only the fragment and the launch
        // continuation to its collector function.
        Function2<CoroutineScope, Continuation<? super Unit>, Object> readerFlowCollector = (launchScope, launchContinuation) -> ReaderFlowCollectorKt.readerFlowCollector(this.fragment, launchContinuation);
        kotlinx.coroutines.BuildersKt.launch(coroutinescope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, readerFlowCollector);
        Function2<CoroutineScope, Continuation<? super Unit>, Object> settingsFlowCoroutine = (launchScope, launchContinuation) -> SettingsFlowCoroutineKt.settingsFlowCoroutine(this.fragment, launchContinuation);
        // launch returns without waiting, so the reader collector launched above does not hold up
        // this second job.
        kotlinx.coroutines.BuildersKt.launch(coroutinescope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, settingsFlowCoroutine);
        return Unit.INSTANCE;
    }
}
