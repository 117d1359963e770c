/*
 * Continuation for a suspending getEpubBookmarksByRecent call. It stores the repository, the last
 * resumed value and a label, and on resume it calls that method again with itself as the
 * continuation.
 */
package garvatra;

import continuation.ContinuationHandle;
import coroutines.BaseContinuation;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;

/**
 * {@link EpubLocalRepositoryImpl#getEpubBookmarksByRecent}.
 */
public final class GetEpubBookmarksByRecentContinuation extends BaseContinuation {

    public int label;
    public Object result;
    public final EpubLocalRepositoryImpl repository;

    public GetEpubBookmarksByRecentContinuation(
      EpubLocalRepositoryImpl repository,
      ContinuationHandle completion
    ) {
        this.repository = repository;
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering; all three remaining arguments are null,
        // so the state this call needs must already be stored.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getEpubBookmarksByRecent(
            null,
            null,
            null,
            this
        );
    }
}
