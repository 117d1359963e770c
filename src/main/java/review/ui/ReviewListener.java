/*
 * Row actions a review list reports to its host; every method except onExpandClick receives both
 * the row position and that row's review.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

public interface ReviewListener {
   void onExpandClick(int position);

   void onReviewDelete(int position, ReviewListType.Review review);

   void onReviewEdit(int position, ReviewListType.Review review);

   void onReviewSpoiler(int position, ReviewListType.Review review);

   void onReviewHide(int position, ReviewListType.Review review);

   void onReviewLike(int position, ReviewListType.Review review);

   void onProfileClick(int position, ReviewListType.Review review);

   void onReviewReport(int position, ReviewListType.Review review);
}
