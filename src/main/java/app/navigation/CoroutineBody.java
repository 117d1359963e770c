/*
 * Coroutine body that, when run, resets the host activity's fragment stack to a new
 * MainTabFragment. create builds a fresh body bound to the same host, and invoke creates one and
 * runs it at once. invokeSuspend does the work without ever suspending.
 */
package app.navigation;

import app.home2.MainTabFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineBody extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FragmentStackActivity host;

    public CoroutineBody(FragmentStackActivity host, Continuation completion) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CoroutineBody(host, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineBody body = (CoroutineBody) create((CoroutineScope) scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        // Runs the body directly and always returns Unit to the caller.
        body.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming result is a failure, so a failed resume never reaches the
        // fragment reset.
        ResultKt.throwOnFailure(result);
        MainTabFragment fragment = new MainTabFragment();
        this.host.resetToFragment(fragment);
        return Unit.INSTANCE;
    }
}
