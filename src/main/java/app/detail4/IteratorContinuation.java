/*
 * Keeps the state of a suspended OfflineLibraryViewModel.updateHistories call, including the
 * iterator in use. On resume it stores the result and calls updateHistories again, passing null
 * and itself, to carry on from that state.
 */
package app.detail4;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Iterator iterator;
    public Object result;
    public int state;
    public OfflineLibraryViewModel viewModel;
    public final OfflineLibraryViewModel owner;
    public IteratorContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes with this continuation.
        this.state |= Integer.MIN_VALUE;
        return this.owner.updateHistories(null, this);
    }
}
