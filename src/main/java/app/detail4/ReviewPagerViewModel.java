/*
 * Review editing state on top of ReviewBaseViewModel: meta, review and status LiveData, plus the
 * values the requests use. loadMeta and loadReview read endTime, startTime and hasMore, so these
 * must be set first. Their answers arrive through ReviewMetaCallback, while update and delete
 * forward to the base requests.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kr.co.quasanex.youngkangapp.common.Common;

import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;

public final class ReviewPagerViewModel extends ReviewBaseViewModel {

    /**
     * Passed as the first value of every meta and review-comment request.
     */
    public long endTime;

    /**
     * Passed only to the review-comment request, after endTime.
     */
    public long startTime;

    public boolean isRefreshing;

    public boolean hasMore;

    public final MutableLiveData mutableMeta;
    public final MutableLiveData meta;
    public final MutableLiveData mutableReview;
    public final MutableLiveData review;

    public final MutableLiveData mutableStatus;
    public final MutableLiveData status;

    public ReviewPagerViewModel() {
        Common.ContentType eBook = Common.ContentType.eBook;
        mutableMeta = new MutableLiveData();
        meta = mutableMeta;
        mutableReview = new MutableLiveData();
        review = mutableReview;
        mutableStatus = new MutableLiveData();
        status = mutableStatus;
    }

    /** Loads the meta of the content (hasMore) or of the clip that endTime names into meta. */
    public final void loadMeta() {
        // Both branches use the same kind-0 callback, so either answer lands in meta.
        if (hasMore) {
            _getContentMeta(endTime, new ReviewMetaCallback(this, 0));
        } else {
            _getClipMeta(endTime, new ReviewMetaCallback(this, 0));
        }
    }

    /** Loads the review being edited (startTime) into review. */
    public final void loadReview() {
        // The failure handler does nothing, so on failure review keeps its previous value.
        _getReviewComment(endTime, startTime, new ReviewMetaCallback(this, 1), () -> Unit.INSTANCE);
    }

    public final void updateReview(long commentId, String content, boolean isSpoiler,
            Function1 callback, Function0 onFailure) {
        _update(commentId, content, isSpoiler, callback, onFailure);
    }

    /** Deletes review commentId; onDeleted runs once the server has taken it. */
    public final void deleteReview(long commentId, Function0<Unit> onDeleted) {
        // The response itself is ignored. The failure handler is a no-op, so onDeleted is never
        // called from that branch.
        _delete(commentId, response -> onDeleted.invoke(), () -> Unit.INSTANCE);
    }
}
