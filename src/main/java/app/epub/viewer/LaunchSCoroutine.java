/*
 * Starts TouchBlockCoroutine2Kt.TouchBlockCoroutine2 for an EpubViewerFragment2 as a child job of
 * the CoroutineScope it is invoked with, then finishes at once. invoke hands the scope to create,
 * which stores it for invokeSuspend.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchSCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope from the first invoke argument. It is cast to CoroutineScope both in invoke
     * and in invokeSuspend.
     */
    public Object scope;
    public final EpubViewerFragment2 owner;

    public LaunchSCoroutine(EpubViewerFragment2 epubViewerFragment2, Continuation continuation) {
        super(2, continuation);
        this.owner = epubViewerFragment2;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        LaunchSCoroutine launchSCoroutine = new LaunchSCoroutine(owner, continuation);
        launchSCoroutine.scope = value;
        return launchSCoroutine;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object param1, Object param2) {
        return ((LaunchSCoroutine)this.create(((CoroutineScope) param1), (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Because EmptyCoroutineContext is passed, the child inherits the scope's context. It is
        // tied to the scope's cancellation and is not awaited here.
        kotlinx.coroutines.BuildersKt.launch(((CoroutineScope)this.scope), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> TouchBlockCoroutine2Kt.TouchBlockCoroutine2(owner, launchContinuation));
        return Unit.INSTANCE;
    }
}
