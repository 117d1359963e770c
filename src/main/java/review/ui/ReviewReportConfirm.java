/*
 * Confirmation callback whose OK sends the review's id from DetailReviewFragment to the view
 * model's hideReview; cancel and the text variant do nothing.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;
import app.ui.callbacks.DispatchingFunction;

public final class ReviewReportConfirm implements DialogCallback {
   public final ReviewListType.Review review;
   public final boolean isSpoiler;
   public final int position;
   public final DetailReviewFragment fragment;

   public ReviewReportConfirm(DetailReviewFragment fragment, ReviewListType.Review review, boolean isSpoiler, int position) {
      this.fragment = fragment;
      this.review = review;
      this.isSpoiler = isSpoiler;
      this.position = position;
   }

   @Override
   public final void okClick() {
      DetailReviewFragment fragment = this.fragment;
      ReviewBaseViewModel viewModel = fragment.getViewModel();
      ReviewListType.Review review = this.review;
      Long id = review.getId();
      long reviewId;
      // A null id is sent as -1, e.g. id 15 gives 15.
      if (id != null) {
         reviewId = id;
      } else {
         reviewId = -1L;
      }

      int position = this.position;
      // The state callback is built with kind 1, carrying isSpoiler, and is wrapped in a
      // DispatchingFunction tagged 29; a ReviewActionLambda tagged 7 is passed unwrapped, unlike
      // ReviewHideConfirm, which uses kind 0 and tag 21.
      ReviewStateResultCallback wrappedCallback = new ReviewStateResultCallback(this.isSpoiler, fragment, position, review, 1);
      ReviewActionLambda directCallback = new ReviewActionLambda(fragment, position, review, 7);
      viewModel.hideReview(reviewId, new DispatchingFunction(wrappedCallback, 29), directCallback);
   }

   @Override
   public final void cancelClick() {
   }

   @Override
   public final void okClick(String text) {
   }
}
