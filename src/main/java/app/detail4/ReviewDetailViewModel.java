package app.detail4;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds review, meta, rating info and status. Each public field is the same object as its mutable
 * field.
 */
public final class ReviewDetailViewModel extends RequestTrackingViewModel {

    public final MutableLiveData mutableReview = new MutableLiveData();
    public final MutableLiveData review = mutableReview;
    public final MutableLiveData mutableMeta = new MutableLiveData();
    public final MutableLiveData meta = mutableMeta;
    public final MutableLiveData mutableRatingInfo = new MutableLiveData();
    public final MutableLiveData ratingInfo = mutableRatingInfo;
    public final MutableLiveData mutableStatus = new MutableLiveData();
    public final MutableLiveData status = mutableStatus;
}
