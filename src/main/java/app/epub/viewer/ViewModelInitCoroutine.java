/*
 * Launches two child coroutines for an EpubRepositoryHolder in the CoroutineScope it is invoked
 * with. One runs ValueCollectorKt.ValueCollector and the other runs BookmarkCollector.collect. It
 * returns once both are scheduled, and they run concurrently for as long as the scope lives.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the first invoke argument and cast to CoroutineScope when the children
     * are launched.
     */
    public Object scope;
    /**
     * Despite its name, this holds the EpubRepositoryHolder. Both children receive it.
     */
    public final EpubRepositoryHolder fragment;

    public ViewModelInitCoroutine(EpubRepositoryHolder epubRepositoryHolder, Continuation continuation) {
        super(2, continuation);
        fragment = epubRepositoryHolder;
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        ViewModelInitCoroutine initCoroutine = new ViewModelInitCoroutine(fragment, continuation);
        initCoroutine.scope = value;
        return initCoroutine;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object param1, Object param2) {
        return ((ViewModelInitCoroutine)this.create(((CoroutineScope) param1), (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override  // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Both launches use the scope's own context and DEFAULT start. Neither waits for the
        // other, so launching the value collector first says nothing about which one finishes
        // first.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> ValueCollectorKt.ValueCollector(fragment, launchContinuation));
        // BookmarkCollector also receives the child's own scope, while ValueCollector gets only
        // the continuation.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new BookmarkCollector(fragment).collect(launchScope, launchContinuation));
        return Unit.INSTANCE;
    }
}
