/*
 * Dialog callback that, on confirm, asks the review view model to hide one review, handing it two
 * ActionInvoker handlers built from the fragment.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;

import app.detail4.ResultLambda;
import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

public final class ReviewHideAction implements DialogCallback {
    public final DetailFragment host;
    public final ReviewListType.Review review;

    public ReviewHideAction(DetailFragment contentDetailFragment, ReviewListType.Review review) {
        this.host = contentDetailFragment;
        this.review = review;
    }

    @Override
    public final void okClick() {
        DetailFragment contentDetailFragment = this.host;
        ReviewBaseViewModel reviewViewModel = contentDetailFragment.getReviewViewModel();
        Long id = this.review.getId();
        // A missing review id becomes -1, which is still sent to hideReview.
        long longValue = id != null ? id.longValue() : -1L;
        // The first handler carries the review and is wrapped in a ResultLambda; the second
        // carries only the fragment and code 12 and is passed on as the third argument.
        ActionInvoker handler = new ActionInvoker(contentDetailFragment, this.review);
        ActionInvoker handler2 = new ActionInvoker(contentDetailFragment, 12);
        reviewViewModel.hideReview(longValue, new ResultLambda(handler, 2), handler2);
    }

    @Override
    public final void cancelClick() {
    }

    @Override
    public final void okClick(String str) {
    }
}
