/*
 * Confirmation callback for ReviewEditDialog: OK hands the review to the sheet's save callback and
 * closes the sheet.
 */
package review.ui;

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType;

import app.dialog.DialogCallback;
import kotlin.jvm.functions.Function1;

public final class ReviewSelectConfirm implements DialogCallback {
   public final ReviewEditDialog sheet;
   public final ReviewListType.Review review;

   public ReviewSelectConfirm(ReviewEditDialog sheet, ReviewListType.Review review) {
      this.sheet = sheet;
      this.review = review;
   }

   @Override
   public final void okClick() {
      ReviewEditDialog sheet = this.sheet;
      Function1 action = sheet.onSaveCallback;
      // With no save callback set the sheet still dismisses, so nothing is saved.
      if (action != null) {
         action.invoke(this.review);
      }

      sheet.dismiss();
   }

   @Override
   public final void cancelClick() {
   }

   @Override
   public final void okClick(String text) {
   }
}
