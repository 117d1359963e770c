/*
 * Saved state of one suspended OfflineLibraryViewModel.getLocalClipsTotalSize call: only the
 * awaited result and the step label.
 */
package app.detail4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OfflineLibraryViewModel owner;

    public StatusContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption before the size computation is re-entered.
        this.label |= Integer.MIN_VALUE;
        return OfflineLibraryViewModel.getLocalClipsTotalSize(this.owner, null, this);
    }
}
