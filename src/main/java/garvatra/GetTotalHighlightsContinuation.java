/*
 * Continuation for a suspending getTotalHighlights call. It stores the repository, the last
 * resumed value and a label, and on resume it calls that method again with itself as the only
 * argument.
 */
package garvatra;

import continuation.ContinuationHandle;
import coroutines.BaseContinuation;
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl;

/**
 * {@link EpubLocalRepositoryImpl#getTotalHighlights}.
 */
public final class GetTotalHighlightsContinuation extends BaseContinuation {

    public int label;
    public Object result;
    public final EpubLocalRepositoryImpl repository;

    public GetTotalHighlightsContinuation(
      EpubLocalRepositoryImpl repository,
      ContinuationHandle completion
    ) {
        this.repository = repository;
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before re-entering the repository method.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTotalHighlights(this);
    }
}
