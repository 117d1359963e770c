/*
 * Closing step for ReviewEditDialog run as a Kotlin Function0: mode 0 asks for exit confirmation,
 * and any other mode dismisses the sheet at once.
 */
package review.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetDismissAction implements Function0 {
   public final int mode;
   public final ReviewEditDialog sheet;

   public SheetDismissAction(ReviewEditDialog sheet, int mode) {
      this.mode = mode;
      this.sheet = sheet;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0:
         this.sheet.showExitConfirm();
         return Unit.INSTANCE;
      default:
         this.sheet.dismiss();
         return Unit.INSTANCE;
      }
   }
}
