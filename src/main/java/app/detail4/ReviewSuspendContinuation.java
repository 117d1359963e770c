/*
 * Saved state of one suspended OfflineLibraryViewModel.deleteDeletedDownloads call. It keeps an
 * Iterable, its Iterator and the current element across a resumption.
 */
package app.detail4;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewSuspendContinuation extends ContinuationImpl {
    public OfflineLibraryViewModel viewModel;
    public int label;
    public Object element;
    public Iterator iterator;
    public Iterable iterable;
    public Object result;
    public final OfflineLibraryViewModel owner;

    public ReviewSuspendContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the resumption and re-enters deleteDeletedDownloads with this object.
        this.label |= Integer.MIN_VALUE;
        return OfflineLibraryViewModel.deleteDeletedDownloads(this.owner, null, this);
    }
}
