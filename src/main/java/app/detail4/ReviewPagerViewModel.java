package app.detail4;

import androidx.lifecycle.MutableLiveData;

import kr.co.quasanex.youngkangapp.common.Common;

import app.review.callback.ReviewRepository;

/**
 * Tracks a time window, refreshing and has-more flags, and meta, review and status data for the
 * review pager.
 */
public final class ReviewPagerViewModel extends ReviewRepository {

    public long endTime;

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
        // This local variable is never read; only its class loading could have any effect.
        Common.ContentType eBook = Common.ContentType.eBook;
        mutableMeta = new MutableLiveData();
        meta = mutableMeta;
        mutableReview = new MutableLiveData();
        review = mutableReview;
        mutableStatus = new MutableLiveData();
        status = mutableStatus;
    }

}
