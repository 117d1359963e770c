/*
 * Sends one multiplex request for a main tab on behalf of HomeViewModel2, and the reply goes to a
 * MultiplexResult bound to the same view model. The coroutine finishes with Unit as soon as send
 * returns.
 */
package app.content;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.connection.request.multiplex.APIMultiplex;

public final class LoadTabContentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Common.MainTabType $tabType;
    public final HomeViewModel2 this$0;

    public LoadTabContentCoroutine(HomeViewModel2 homeViewModel2, Common.MainTabType mainTabType, Continuation continuation) {
        super(2, continuation);
        this.this$0 = homeViewModel2;
        this.$tabType = mainTabType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // No scope is stored here, unlike the clip and item loaders, because invokeSuspend
        // launches nothing into it.
        return new LoadTabContentCoroutine(this.this$0, this.$tabType, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadTabContentCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The view model's pending-request collection is passed to the request along with the view
        // model itself, the tab type and the result callback.
        new APIMultiplex.Request().send(this.this$0.getPendingRequests(), this.this$0, this.$tabType, new MultiplexResult(this.this$0));
        return Unit.INSTANCE;
    }
}
