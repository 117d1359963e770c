/*
 * Confirmation callback whose OK sends the review's id to the view model's deleteReview, with two
 * ReviewItemAction handlers tagged 8 and 9; cancel and the text variant do nothing.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;
import app.detail4.ReviewDeleteAction;

public final class ReviewLikeConfirm implements DialogCallback {
   public final ReviewListType.Review review;
   public final int position;
   public final ReviewDetailFragment fragment;

   public ReviewLikeConfirm(ReviewDetailFragment fragment, ReviewListType.Review review, int position) {
      this.fragment = fragment;
      this.review = review;
      this.position = position;
   }

   @Override
   public final void okClick() {
      ReviewDetailFragment fragment = this.fragment;
      ReviewBaseViewModel viewModel = fragment.getViewModel();
      ReviewListType.Review review = this.review;
      Long id = review.getId();
      long reviewId;
      // A missing id is sent as -1 rather than skipping the call.
      if (id != null) {
         reviewId = id;
      } else {
         reviewId = -1L;
      }

      int position = this.position;
      ReviewItemAction wrappedCallback = new ReviewItemAction(fragment, position, review, 8);
      ReviewItemAction directCallback = new ReviewItemAction(fragment, position, review, 9);
      // Handler 8 is wrapped in a ReviewDeleteAction whose first argument is 0 before it is
      // passed; handler 9 goes in unwrapped.
      viewModel.deleteReview(reviewId, new ReviewDeleteAction(0, wrappedCallback), directCallback);
   }

   @Override
   public final void cancelClick() {
   }

   @Override
   public final void okClick(String text) {
   }
}
