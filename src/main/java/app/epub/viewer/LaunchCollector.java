/*
 * Launches a NoticeStateCollector for the given ViewerFragment as a child of the CoroutineScope it
 * is invoked with, then returns right away. invoke passes the scope through create into the scope
 * field, and invokeSuspend reads it back.
 */
package app.epub.viewer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LaunchCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create from the first invoke argument. invokeSuspend casts it, so a value that
     * is not a CoroutineScope fails there.
     */
    public Object scope;
    public final ViewerFragment fragment;

    public LaunchCollector(ViewerFragment viewerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerFragment;
    }

    @Override
    public final Continuation create(Object param1, Continuation completion) {
        LaunchCollector launchCollector = new LaunchCollector(fragment, completion);
        launchCollector.scope = param1;
        return launchCollector;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        return ((LaunchCollector) create(param1, (Continuation)param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        // EmptyCoroutineContext adds nothing, so the child runs in the scope's own context. With
        // DEFAULT start it is scheduled immediately. This block does not wait for it. Cancelling
        // the scope cancels the collector too.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope)this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new NoticeStateCollector(fragment).run(launchContinuation));
        return Unit.INSTANCE;
    }
}
