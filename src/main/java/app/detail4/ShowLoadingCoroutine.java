/*
 * Coroutine body that shows the loading indicator through APIClient. invoke makes a new instance
 * with create and runs it at once. With no suspension point, the show happens within that call and
 * Unit comes back. create uses arity 2 whatever arity the current instance was built with.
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

public final class ShowLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowLoadingCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowLoadingCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ShowLoadingCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, and the indicator is then not shown.
        ResultKt.throwOnFailure(result);
        APIClient.INSTANCE.showLoading();
        return Unit.INSTANCE;
    }
}
