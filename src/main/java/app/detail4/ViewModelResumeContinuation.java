/*
 * Keeps the state of a suspended OfflineLibraryViewModel.resolveContentType call, with a key saved
 * across suspension. On resume it stores the result and calls resolveContentType again, passing
 * null and itself, to carry on from that state.
 */
package app.detail4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelResumeContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int state;
    public OfflineLibraryViewModel viewModel;
    public final OfflineLibraryViewModel owner;

    public ViewModelResumeContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes with this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.resolveContentType(null, this);
    }
}
