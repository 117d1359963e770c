/*
 * Confirmation callback whose OK asks DetailReviewFragment to reload the row with the review's id
 * and spoiler flag, without calling a view model directly.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import app.dialog.DialogCallback;

public final class ReviewSpoilerConfirm implements DialogCallback {
   public final DetailReviewFragment fragment;
   public final ReviewListType.Review review;
   public final int position;

   public ReviewSpoilerConfirm(int position, DetailReviewFragment fragment, ReviewListType.Review review) {
      this.fragment = fragment;
      this.review = review;
      this.position = position;
   }

   @Override
   public final void okClick() {
      ReviewListType.Review review = this.review;
      Long id = review.getId();
      long reviewId;
      if (id != null) {
         reviewId = id;
      } else {
         reviewId = -1L;
      }

      Boolean spoiler = review.is_spoiler();
      boolean isSpoiler;
      // Nulls get defaults: a missing id becomes -1 and a missing is_spoiler becomes false, e.g.
      // (null, null) reloads with -1 and false.
      if (spoiler != null) {
         isSpoiler = spoiler;
      } else {
         isSpoiler = false;
      }

      this.fragment.reload(this.position, reviewId, isSpoiler);
   }

   @Override
   public final void cancelClick() {
   }

   @Override
   public final void okClick(String text) {
   }
}
