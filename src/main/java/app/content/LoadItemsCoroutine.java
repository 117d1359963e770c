/*
 * Launches, in the caller's scope, a flow over a list of offline content responses. Each response
 * is saved through OffLineContentSaverKt.saveOffLineContent, PrintErrorCoroutine is attached to
 * the flow, and the upstream work is moved to the IO dispatcher.
 */
package app.content;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

import app.flow.CatchingFlow;
import app.flows.IterableFlow;
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final List $items;
    public final OfflineViewModel this$0;

    public LoadItemsCoroutine(List list, OfflineViewModel offlineViewModel, Continuation continuation) {
        super(2, continuation);
        this.$items = list;
        this.this$0 = offlineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadItemsCoroutine loadItemsCoroutine = new LoadItemsCoroutine(this.$items, this.this$0, continuation);
        // The scope given as obj is stored so that invokeSuspend can launch the flow into it.
        loadItemsCoroutine.L$0 = obj;
        return loadItemsCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadItemsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        // The lambda casts each item to OffLineContentResponse, so any other element type throws
        // ClassCastException inside the flow. flowOn moves the stages before it onto the IO
        // dispatcher. launchIn starts collection in coroutineScope and returns the Job without
        // suspending.
        return FlowKt.launchIn(FlowKt.flowOn(new CatchingFlow(new CatchingFlow(new IterableFlow(this.$items, 1), (Function2<Object, Continuation<? super Unit>, Object>) (item, saveContinuation) -> OffLineContentSaverKt.saveOffLineContent(this.this$0, (APIOffLineClips.OffLineContentResponse) item, saveContinuation)), new PrintErrorCoroutine(3, null)), Dispatchers.INSTANCE.getIO()), coroutineScope);
    }
}
