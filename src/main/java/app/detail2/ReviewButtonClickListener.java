/*
 * Routes the two review buttons of the rating adapter to the adapter's listener, which is cast to
 * DetailFragment; when that listener is null, a click does nothing.
 */
package app.detail2;

import android.view.View;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;
import review.ui.ReviewEditDialog;

import java.util.HashMap;

import kr.co.quasanex.youngkangapp.common.Common;
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic;
import kr.co.quasanex.youngkangapp.connection.model.ContentData;
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent;

/**
 * Action 0 clears the rating (the reset icon); any other action opens the review-write dialog and logs the click.
 */
public final class ReviewButtonClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewRatingAdapter host;

    public ReviewButtonClickListener(ReviewRatingAdapter reviewRatingAdapter, int i) {
        this.action = i;
        this.host = reviewRatingAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                // The listener is fetched at click time, so a listener set or cleared after this
                // object is built still applies.
                DetailActionCallback callback = host.getListener();
                if (callback != null) {
                    ((DetailFragment) callback).delete();
                }
                return;
            }
            default: {
                DetailActionCallback callback = host.getListener();
                if (callback != null) {
                    DetailFragment fragment = (DetailFragment) callback;
                    ContentData data = fragment.getDetailData();
                    // Without loaded detail data, the dialog gets -1 as the content id.
                    long contentId = data != null ? data.getId() : -1L;
                    // Once the dialog reports a written review, the fragment reloads its review
                    // comments; the dialog is shown through the fragment's child fragment manager.
                    new ReviewEditDialog(-1L, contentId, -1, true, false, null, review -> {
                        // A written review reloads the detail's reviews.
                        fragment.loadReviewComments();
                        return kotlin.Unit.INSTANCE;
                    }, null)
                            .show(fragment.getChildFragmentManager(), "dialog_detail_review_write");
                    TrackingLogic logic = TrackingLogic.INSTANCE;
                    APIDetailContent.DetailData detailData = fragment.getDetailData();
                    // A null detail falls back to an empty DetailData so the property map can
                    // still be built.
                    HashMap<String, Object> contentsProperties = logic.getContentsProperties(detailData == null
                            ? new APIDetailContent.DetailData() : detailData);
                    ContentData contentData = fragment.getDetailData();
                    // The event name depends on book type: EBOOK logs Detail_e_review_write_click,
                    // while any other type or missing data logs Detail_review_write_click.
                    logic.logAnalyticsLogEvent((contentData != null ? contentData.getBookType() : null) == Common.BookType.EBOOK
                            ? "Detail_e_review_write_click" : "Detail_review_write_click", contentsProperties,
                            false);
                }
                return;
            }
        }
    }
}
