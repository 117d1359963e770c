/*
 * Suspend lambda that starts page loading for an EpubViewerFragment2. invokeSuspend launches a
 * child job in the scope saved by create, and that job runs PageLoadCollector.load. invoke builds
 * a fresh instance through create and runs its body at once, so launching happens synchronously
 * and invoke returns Unit without waiting for loading to end.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create; null on an instance made by the constructor alone.
     */
    public Object scope;
    public final EpubViewerFragment2 viewModel;

    public LoadCoroutine(EpubViewerFragment2 epubviewerfragment2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = epubviewerfragment2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadCoroutine loadCoroutine = new LoadCoroutine(this.viewModel, continuation);
        loadCoroutine.scope = obj;
        return loadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((LoadCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutinescope = (CoroutineScope) this.scope;
        // A new PageLoadCollector is created inside the job body, so every launch gets its own
        // collector; only the launch continuation is passed to load.
        kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> pageLoadCollector = (launchScope, launchContinuation) -> new PageLoadCollector(this.viewModel).load(launchContinuation);
        kotlinx.coroutines.BuildersKt.launch(coroutinescope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, pageLoadCollector);
        return Unit.INSTANCE;
    }
}
