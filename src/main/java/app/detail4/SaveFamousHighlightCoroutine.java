/*
 * Coroutine body that sends an APIRecordFamousHighlight request tagged "save_count" for the
 * content a ContentDetailViewModel is showing. The reply goes to a HighlightListResult bound to
 * that view model. invoke builds a fresh instance through create and runs it at once; the body
 * does not suspend, so Unit comes back once the request is sent. With no detail value yet, or one
 * without a cid, nothing is sent.
 */
package app.detail4;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent;
import kr.co.quasanex.youngkangapp.connection.request.epub.APIRecordFamousHighlight;

public final class SaveFamousHighlightCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ContentDetailViewModel owner;
    public SaveFamousHighlightCoroutine(ContentDetailViewModel owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SaveFamousHighlightCoroutine(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveFamousHighlightCoroutine)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        // Read when the body runs, so the cid is that of the detail value at that moment, not when
        // the coroutine was made.
        ContentData data = this.owner.getDetailLiveData().getValue();
        if (data != null) {
            String cid = data.getCid();
            if (cid != null) {
                APIRecordFamousHighlight.Request request = new APIRecordFamousHighlight.Request();
                ContentDetailViewModel owner = this.owner;
                // The view model goes in twice: as the request's first argument and inside the
                // callback that receives the reply.
                request.send(owner, cid, "", "save_count", new HighlightListResult(owner));
            }
        }

        return unit;
    }
}
