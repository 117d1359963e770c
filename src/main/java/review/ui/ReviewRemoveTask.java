/*
 * Removes one review row from DetailReviewFragment's adapter as a Kotlin Function0. The
 * three-argument constructor picks mode 0, which also reloads metadata through the view model. The
 * two-argument constructor picks mode 1, which afterwards updates the fragment's empty-state
 * visibility.
 */
package review.ui;

import java.util.ArrayList;

import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter;
import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewRemoveTask implements Function0 {
   public final int mode;
   public final DetailReviewFragment fragment;
   public final int position;

   public ReviewRemoveTask(int position, DetailReviewFragment fragment, ReviewListType.Review review) {
      this.mode = 0;
      this.fragment = fragment;
      this.position = position;
   }

   public ReviewRemoveTask(DetailReviewFragment fragment, int position) {
      this.mode = 1;
      this.fragment = fragment;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         DetailReviewFragment fragment = this.fragment;
         fragment.getViewModel().loadMeta();
         ReviewListAdapter adapter = fragment.getReviewAdapter();
         if (adapter != null) {
            ArrayList reviews = adapter.getReviews();
            int position = this.position;
            // remove(int) drops by index, so position must be within the list's range or an
            // IndexOutOfBoundsException is thrown; callDiff then receives the same index.
            reviews.remove(position);
            adapter.callDiff(position);
         }

         return Unit.INSTANCE;
      }
      default: {
         DetailReviewFragment fragment = this.fragment;
         ReviewListAdapter adapter = fragment.getReviewAdapter();
         if (adapter != null) {
            ArrayList reviews = adapter.getReviews();
            int position = this.position;
            reviews.remove(position);
            adapter.callDiff(position);
         }

         WelaaaRecyclerViewAdapter listAdapter = fragment.getReviewAdapter();
         // Counts as empty only when getItemCount() returns exactly 1, e.g. 1 - 1 == 0 gives true;
         // with no adapter the flag is false.
         boolean isEmpty = listAdapter != null && listAdapter.getItemCount() - 1 == 0;
         fragment.updateVisibility(isEmpty);
         return Unit.INSTANCE;
      }
      }
   }
}
