/*
 * Keeps the state of a suspended OfflineLibraryViewModel.refreshContents call, with a list and a
 * flag saved across suspension. On resume it stores the result and calls the static
 * refreshContents with the owner and itself, so the call carries on from the saved label.
 */
package app.detail4;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContentsContinuation extends ContinuationImpl {
    public boolean flag;
    public ArrayList list;
    public Object result;
    public int state;
    public OfflineLibraryViewModel viewModel;

    public final OfflineLibraryViewModel owner;
    public RefreshContentsContinuation(OfflineLibraryViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspended call resumes with this continuation.
        this.state |= Integer.MIN_VALUE;
        return OfflineLibraryViewModel.refreshContents(owner, this);
    }
}
