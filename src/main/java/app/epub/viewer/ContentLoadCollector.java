/*
 * Coroutine body bound to an EpubViewerFragment that receives a CoroutineScope and launches, in
 * that scope, a child coroutine running CaptureModeCollector for the fragment. The body returns
 * right after the launch, so the child runs on its own under the scope's Job and is cancelled with
 * it.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class ContentLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Scope handed to create; it is set only on the instance create builds and read back in
     * invokeSuspend.
     */
    public Object scope;
    public final EpubViewerFragment fragment;

    public ContentLoadCollector(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ContentLoadCollector collector = new ContentLoadCollector(this.fragment, continuation);
        collector.scope = obj;

        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContentLoadCollector collector = (ContentLoadCollector) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With EmptyCoroutineContext and CoroutineStart.DEFAULT, the child inherits the scope's
        // context and is scheduled at once, not run inline.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new CaptureModeCollector(this.fragment).invoke(launchContinuation));
        return Unit.INSTANCE;
    }
}
