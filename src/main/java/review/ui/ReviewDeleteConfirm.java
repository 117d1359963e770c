/*
 * Confirmation callback for deleting a review from DetailReviewFragment; only okClick acts, while
 * cancel and the text variant do nothing.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;
import app.ui.callbacks.DispatchingFunction;

public final class ReviewDeleteConfirm implements DialogCallback {
   public final ReviewListType.Review review;
   public final int position;
   public final DetailReviewFragment fragment;

   public ReviewDeleteConfirm(int position, DetailReviewFragment fragment, ReviewListType.Review review) {
      this.fragment = fragment;
      this.review = review;
      this.position = position;
   }

   @Override
   public final void okClick() {
      DetailReviewFragment fragment = this.fragment;
      ReviewBaseViewModel viewModel = fragment.getViewModel();
      ReviewListType.Review review = this.review;
      Long id = review.getId();
      long reviewId;
      // A review without an id is sent as -1, e.g. id 42 gives 42 and null gives -1.
      if (id != null) {
         reviewId = id;
      } else {
         reviewId = -1L;
      }

      int position = this.position;
      // Two handlers are built: the one tagged 4 goes to deleteReview wrapped in a
      // DispatchingFunction tagged 27, and the one tagged 5 is passed as is; both keep the
      // fragment, review and position.
      ReviewActionLambda wrappedCallback = new ReviewActionLambda(fragment, review, position, 4);
      ReviewActionLambda directCallback = new ReviewActionLambda(fragment, position, review, 5);
      viewModel.deleteReview(reviewId, new DispatchingFunction(wrappedCallback, 27), directCallback);
   }

   @Override
   public final void cancelClick() {
   }

   @Override
   public final void okClick(String text) {
   }
}
