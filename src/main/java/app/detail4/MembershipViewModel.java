package app.detail4;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;

/**
 * Holds membership, error and status state and loads reviews through ReviewRepository.
 */
public final class MembershipViewModel extends ReviewBaseViewModel {

    public final MutableLiveData mutableMembership = new MutableLiveData();
    public final MutableLiveData membership = mutableMembership;
    public final MutableLiveData mutableError = new MutableLiveData();
    public final MutableLiveData error = mutableError;
    public final MutableLiveData mutableStatus = new MutableLiveData();
    public final MutableLiveData status = mutableStatus;

    public final void loadReview(long reviewId) {
        // Handler kind 1 chooses how ReviewResponseHandler treats the response for this view
        // model: the review meta, written to the status state.
        _getContentMeta(reviewId, meta -> {
            if (meta != null) {
                mutableStatus.setValue(meta);
            }
            return Unit.INSTANCE;
        });
    }

    /** The three states under the names the review callbacks write them by: rating, list, meta. */
    public final MutableLiveData getRatingInfo() {
        return mutableMembership;
    }

    public final MutableLiveData getReviewState() {
        return mutableError;
    }

    public final MutableLiveData getMetaState() {
        return mutableStatus;
    }
}
