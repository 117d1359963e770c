/*
 * Confirmation callback that asks the view model to hide a review shown in ReviewDetailFragment;
 * cancel and the text variant do nothing.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import app.dialog.DialogCallback;
import kr.co.quasanex.youngkangapp.scene.viewModel.review.ReviewBaseViewModel;
import app.ui.callbacks.DispatchingFunction;

public final class ReviewHideConfirm implements DialogCallback {
   public final ReviewListType.Review review;
   public final boolean isSpoiler;
   public final int position;
   public final ReviewDetailFragment fragment;

   public ReviewHideConfirm(int position, ReviewDetailFragment fragment, ReviewListType.Review review, boolean isSpoiler) {
      this.fragment = fragment;
      this.review = review;
      this.isSpoiler = isSpoiler;
      this.position = position;
   }

   @Override
   public final void okClick() {
      ReviewDetailFragment fragment = this.fragment;
      ReviewBaseViewModel viewModel = fragment.getViewModel();
      ReviewListType.Review review = this.review;
      Long id = review.getId();
      long reviewId;
      // A null id is sent as -1, e.g. id 7 gives 7, and the request is made even then.
      if (id != null) {
         reviewId = id;
      } else {
         reviewId = -1L;
      }

      int position = this.position;
      // isSpoiler travels with the state callback (kind 0), which is wrapped in a
      // DispatchingFunction tagged 21; a ReviewItemAction tagged 14 is passed alongside,
      // unwrapped.
      ReviewStateResultCallback wrappedCallback = new ReviewStateResultCallback(this.isSpoiler, fragment, position, review, 0);
      ReviewItemAction directCallback = new ReviewItemAction(fragment, review, position, 14);
      viewModel.hideReview(reviewId, new DispatchingFunction(wrappedCallback, 21), directCallback);
   }

   @Override
   public final void cancelClick() {
   }

   @Override
   public final void okClick(String text) {
   }
}
