/*
 * Saved state of one suspended OfflineLibraryViewModel.clearExpiredFiles call: its context, a time
 * value, an earlier object, the awaited result and the step label.
 */
package app.detail4;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClipContinuation extends ContinuationImpl {
    public Object previous;
    public Object result;
    public final OfflineLibraryViewModel owner;
    public long time;
    public Context context;
    public int label;

    public ClipContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, so clearExpiredFiles is re-entered with this object
        // instead of a fresh call.
        this.label |= Integer.MIN_VALUE;
        return OfflineLibraryViewModel.clearExpiredFiles(this.owner, (Context) null, this);
    }
}
