/*
 * State for reviews and reading records: review, meta, rating-info and status pairs, plus the
 * reading-record detail, history and summary values. Each pair, such as review and mutableReview,
 * names one LiveData object.
 */
package app.detail4;

import androidx.lifecycle.MutableLiveData;

import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent;
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingHistoryResponse;
import kr.co.quasanex.youngkangapp.connection.request.detail.model.ReadingSummaryResponse;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewRatingInfo;

public final class ReviewDetailViewModel extends RequestTrackingViewModel {

    public final MutableLiveData mutableReview = new MutableLiveData();
    public final MutableLiveData review = mutableReview;
    public final MutableLiveData mutableMeta = new MutableLiveData();
    public final MutableLiveData meta = mutableMeta;
    public final MutableLiveData mutableRatingInfo = new MutableLiveData();
    public final MutableLiveData ratingInfo = mutableRatingInfo;
    public final MutableLiveData mutableStatus = new MutableLiveData();
    public final MutableLiveData status = mutableStatus;
    // The reading-record sheet's data: the content's detail, the user's rating (the same data as
    // ratingInfo), the reading history pages and the reading summary.
    public final MutableLiveData<APIDetailContent.DetailData> detailState = new MutableLiveData<>();
    /**
     * This is mutableRatingInfo itself, so a rating set through ratingState, ratingInfo or
     * mutableRatingInfo shows on all three.
     */
    public final MutableLiveData<ReviewRatingInfo> ratingState = mutableRatingInfo;
    /**
     * detailState, readingHistory and summaryState have no second field, so observers and writers
     * share the same one.
     */
    public final MutableLiveData<ReadingHistoryResponse> readingHistory = new MutableLiveData<>();
    public final MutableLiveData<ReadingSummaryResponse> summaryState = new MutableLiveData<>();
}
