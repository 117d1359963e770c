/*
 * Dialog callback that, when confirmed, asks the review view model to delete one review, passing a
 * handler built from the fragment, list position and review, and a reference to the fragment's
 * notFoundErrorDialog method.
 */
package app.detail;

import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment;

import app.dialog.DialogCallback;
import app.detail4.ResultLambda;
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

public final class ReviewDeleteAction implements DialogCallback {
    public final DetailFragment host;
    public final ReviewListType.Review review;
    /**
     * Stored only to be handed to ReviewDeleteAction2 with the review.
     */
    public final int position;

    public ReviewDeleteAction(DetailFragment contentDetailFragment, ReviewListType.Review review, int i) {
        this.host = contentDetailFragment;
        this.review = review;
        this.position = i;
    }

    @Override
    public final void okClick() {
        DetailFragment contentDetailFragment = this.host;
        ReviewBaseViewModel reviewViewModel = contentDetailFragment.getReviewViewModel();
        Long id = this.review.getId();
        // A review without an id is sent as -1 instead of being rejected here.
        long longValue = id != null ? id.longValue() : -1L;
        ReviewDeleteAction2 handler = new ReviewDeleteAction2(contentDetailFragment, this.position, this.review);
        // Refers to notFoundErrorDialog on this fragment by name and signature, and goes to
        // deleteReview as its third argument.
        MenuActionReference handlerRef = new MenuActionReference(0, contentDetailFragment, DetailFragment.class, "notFoundErrorDialog", "notFoundErrorDialog()V", 0, 0);
        reviewViewModel.deleteReview(longValue, new ResultLambda(handler, 1), handlerRef);
    }

    @Override
    public final void cancelClick() {
    }

    @Override
    public final void okClick(String str) {
    }
}
