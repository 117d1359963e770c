/*
 * Starts two child coroutines for a ViewerFragment in the CoroutineScope it is invoked with. One
 * runs EpubStateCollector.collect and the other runs
 * SettingsFlowCoroutineKt.settingsFlowCoroutine. Both are scheduled with DEFAULT start and the
 * scope's own context. This coroutine returns Unit without waiting for either.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope from invoke, passed through create and read once in invokeSuspend.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public ViewModelStartCoroutine(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        fragment = viewerFragment;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        ViewModelStartCoroutine viewModelStartCoroutine = new ViewModelStartCoroutine(fragment, continuation);
        viewModelStartCoroutine.scope = value;
        return viewModelStartCoroutine;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object param1, Object param2) {
        return ((ViewModelStartCoroutine)this.create(((CoroutineScope) param1), (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Each child is independent. A failure in one follows the scope's normal rules, and
        // cancelling the scope stops both.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new EpubStateCollector(fragment).collect(launchScope, launchContinuation));
        // settingsFlowCoroutine receives only the fragment and the continuation, while
        // EpubStateCollector also gets the child's scope.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> SettingsFlowCoroutineKt.settingsFlowCoroutine(fragment, launchContinuation));
        return Unit.INSTANCE;
    }
}
