/*
 * Coroutine body that shows the shared loading indicator through APIClient and completes with Unit
 * without suspending.
 */
package app.detail4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.connection.APIClient;

public final class ShowLoadingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowLoadingAction(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The arity is fixed at 2 here whatever the constructor received, and the value argument
        // is not captured.
        return new ShowLoadingAction(2, completion);
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // The first argument must be a CoroutineScope; the new copy runs at once with Unit as its
        // input.
        return ((ShowLoadingAction) create((CoroutineScope) composer, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed start result is rethrown before the indicator is shown.
        ResultKt.throwOnFailure(result);
        APIClient.INSTANCE.showLoading();
        return Unit.INSTANCE;
    }
}
