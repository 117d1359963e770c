/*
 * Calls DelayedInitTaskKt.launchViewerJob on the fragment each time it is invoked. The value it
 * receives is ignored, so every emission triggers the same job launch.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReloadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubViewerFragment fragment;

    public ReloadCollector(EpubViewerFragment epubViewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = epubViewerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value is not kept. Only the fragment reaches the new instance.
        return new ReloadCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((ReloadCollector) create(param1, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        // Runs on every invocation, so repeated emissions call launchViewerJob repeatedly.
        DelayedInitTaskKt.launchViewerJob(this.fragment);
        return Unit.INSTANCE;
    }
}
