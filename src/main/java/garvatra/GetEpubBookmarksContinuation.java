/*
 * Stores the repository, the last resumed value and a label for a suspending bookmark query, and
 * when resumed it calls getEpubBookmarks again with itself as the continuation.
 */
package garvatra;

import continuation.ContinuationHandle;
import coroutines.BaseContinuation;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;

/**
 * {@link EpubLocalRepositoryImpl#getEpubBookmarks}의 continuation.
 */
public final class GetEpubBookmarksContinuation extends BaseContinuation {

    public int label;

    public Object result;

    public final EpubLocalRepositoryImpl repository;

    public GetEpubBookmarksContinuation(
      EpubLocalRepositoryImpl repository,
      ContinuationHandle completion
    ) {
        this.repository = repository;
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering; the remaining arguments are passed as
        // null, 0 and null, so the state this call needs must already be stored.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getEpubBookmarks(
            null,
            0,
            null,
            this
        );
    }
}
