/*
 * Launches, in the caller's scope, a flow over the clip list of one offline content response. Each
 * clip goes to OffLineClipSaver, with ReportErrorCoroutine attached to the flow. create stores the
 * scope in L$0 so that invokeSuspend can launch there, and invoke chains create and invokeSuspend
 * in one call.
 */
package app.content;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

import app.flow.CatchingFlow;
import app.flows.IterableFlow;
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips;

public final class LoadClipsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final APIOffLineClips.OffLineContentResponse $response;
    public final OfflineViewModel this$0;

    public LoadClipsCoroutine(OfflineViewModel offlineViewModel, Continuation continuation, APIOffLineClips.OffLineContentResponse offLineContentResponse) {
        super(2, continuation);
        this.$response = offLineContentResponse;
        this.this$0 = offlineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadClipsCoroutine loadClipsCoroutine = new LoadClipsCoroutine(this.this$0, continuation, this.$response);
        // The scope passed as obj is kept here, and invokeSuspend casts it back to CoroutineScope.
        loadClipsCoroutine.L$0 = obj;
        return loadClipsCoroutine;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadClipsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        List<APIOffLineClips.OffLineClipResponse> clip_list = this.$response.getClip_list();
        // A response without a clip list launches nothing, and the coroutine completes with null
        // instead of a Job.
        if (clip_list == null) {
            return null;
        }
        // The inner CatchingFlow is built around the saver, and the outer one around
        // ReportErrorCoroutine, whose invoke prints the throwable it is given. launchIn returns
        // its Job at once and does not wait for the clips.
        return FlowKt.launchIn(new CatchingFlow(new CatchingFlow(new IterableFlow(clip_list, 1), new OffLineClipSaver(this.this$0, null, this.$response)), new ReportErrorCoroutine(3, null)), coroutineScope);
    }
}
