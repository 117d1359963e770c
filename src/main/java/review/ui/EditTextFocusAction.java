/*
 * Focus helper run as a Kotlin Function0: mode 0 clears the view's focus and asks for a new layout
 * pass, while any other mode requests focus; each branch returns Unit.
 */
package review.ui;

import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditTextFocusAction implements Function0 {
   public final int mode;
   public final KeyBoardEditTextView view;

   public EditTextFocusAction(KeyBoardEditTextView view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final Object invoke() {
      switch(this.mode) {
      case 0: {
         View view = this.view;
         view.clearFocus();
         view.requestLayout();
         return Unit.INSTANCE;
      }
      default:
         this.view.requestFocus();
         return Unit.INSTANCE;
      }
   }
}
