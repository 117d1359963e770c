/*
 * Suspend lambda for a ViewerFragment that, invoked with a coroutine scope, saves the scope
 * through create and launches one child job running LoadStateCollector.execute. invoke creates the
 * instance and runs its body immediately. It returns Unit as soon as the job is launched, not when
 * collection ends.
 */
package app.epub.viewer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScopeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ViewerFragment fragment;

    public ScopeCoroutine(ViewerFragment viewerfragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = viewerfragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine(this.fragment, continuation);
        scopeCoroutine.scope = obj;
        return scopeCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ScopeCoroutine) this.create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A new LoadStateCollector is built inside each launched job; the empty context lets the
        // child inherit the saved scope's dispatcher and parent job.
        kotlinx.coroutines.BuildersKt.launch((CoroutineScope) this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (launchScope, launchContinuation) -> new LoadStateCollector(fragment).execute(launchContinuation));
        return Unit.INSTANCE;
    }
}
