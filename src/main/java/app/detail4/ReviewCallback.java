/*
 * Callback that writes a review API answer into a ReviewClipViewModel, picking by kind. Kinds 0
 * and 1 treat the message as a ReviewResponse for the review list; kind 2 and any other value
 * treat it as a ReviewMeta for the meta state. Null answers are dropped.
 */
package app.detail4;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse;

public final class ReviewCallback implements Function1<Object, Unit> {
    public final int kind;
    public final ReviewClipViewModel viewModel;
    public ReviewCallback(ReviewClipViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Unit invoke(Object msg) {
        // The cast picks which private overload runs, so a message of the other type fails with
        // ClassCastException.
        switch (kind) {
            case 0:
                return invoke((kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse) msg);
            case 1:
                return invoke((kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewResponse) msg);
            case 2:
                return invoke((kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta) msg);
            default:
                return invoke((kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta) msg);
        }
    }

    /**
     * A null response is ignored, so the list keeps its last page.
     */
    private Unit invoke(ReviewResponse it) {
        if (it != null) {
            // The whole ReviewResponse page is published on reviewList.
            this.viewModel.getReviewList().setValue(it);
        }
        return Unit.INSTANCE;
    }

    private Unit invoke(ReviewMeta it) {
        if (it != null) {
            // A null ReviewMeta is skipped, so the last meta stays.
            viewModel.getMutableMeta().setValue(it);
        }
        return Unit.INSTANCE;
    }
}
