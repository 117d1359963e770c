/*
 * Callback that stores a review API answer in a ReviewPagerViewModel by kind. Kind 1 puts a
 * ReviewListType.Review into mutableReview; kind 0 and any other value put a ReviewMeta into
 * mutableMeta.
 */
package app.detail4;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewMeta;

public final class ReviewMetaCallback implements Function1 {
    public final int kind;
    public final ReviewPagerViewModel viewModel;
    public ReviewMetaCallback(ReviewPagerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object msg) {
        switch(kind) {
            case 0: return invoke((ReviewMeta) msg);
            // A message that is not of the cast type fails with ClassCastException.
            case 1: return invoke((ReviewListType.Review)msg);
            default: return invoke((ReviewMeta) msg);
        }
    }

    private Unit invoke(ReviewMeta it) {
        // Null answers are skipped, which leaves the last value in place.
        if (it != null) {
            this.viewModel.mutableMeta.setValue(it);
        }
        return Unit.INSTANCE;
    }

    private Unit invoke(ReviewListType.Review it) {
        if (it != null) {
            this.viewModel.mutableReview.setValue(it);
        }
        return Unit.INSTANCE;
    }
}
