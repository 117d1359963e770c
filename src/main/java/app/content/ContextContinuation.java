/*
 * Carries the suspended state of OfflineViewModel.deleteExpiredEpubFiles between resumptions: the
 * context, a start time, an int flag field and the resumed value.
 */
package app.content;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextContinuation extends ContinuationImpl {
    public Object L$0;
    public Context context;
    public final OfflineViewModel owner;
    public long startTime;
    public int result;
    public Object value;

    public ContextContinuation(OfflineViewModel offlineViewModel, ContinuationImpl kContinuation) {
        super(kContinuation);
        this.owner = offlineViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a stored 1 keeps its low bits.
        // The same call is then re-entered with this continuation.
        this.result |= Integer.MIN_VALUE;
        return OfflineViewModel.deleteExpiredEpubFiles(this.owner, null, this);
    }
}
