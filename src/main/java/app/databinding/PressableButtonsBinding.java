/*
 * Binding for the family membership start layout; its only binding work is a pressed-state alpha
 * on its action button and first row. The constructor maps fifteen slots, passes six to
 * ButtonRowBinding2 and keeps four agreement and terms views in its own fields. invalidateAll sets
 * bit 0, the only bit executeBindings tests, so the alpha is applied on the first pass and again
 * after each invalidateAll.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.common.BindingUtils;

public final class PressableButtonsBinding extends ButtonRowBinding2 {
    // Views the kr screens read under these names.
    public android.view.View agreeCheckLayout;
    /**
     * These fields and agreeCheckLayout hold slots 11 to 14, whose ids come from R.id constants; a
     * view the layout lacks leaves its field null.
     */
    public android.view.View agreeCheckImage;
    public android.view.View termsDetailLayout;
    public android.view.View termsDetailCloseButton;
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public PressableButtonsBinding(View root) {
      this(null, root, mapBindings(null, root, 15, null, viewIds));
   }

   private PressableButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 becomes the action button and slot 1 the first row, the two views executeBindings
      // styles; their tags are cleared below along with the root's.
      this(bindingComponent, root, (Button) bindings[2], (ImageView) bindings[10], (ImageView) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[9], (TextView) bindings[8]);
      this.dirtyFlags = -1L;
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      this.agreeCheckLayout = (android.view.View) bindings[11];
      this.agreeCheckImage = (android.view.View) bindings[12];
      this.termsDetailLayout = (android.view.View) bindings[13];
      this.termsDetailCloseButton = (android.view.View) bindings[14];
      setRootTag(root);
      invalidateAll();
   }

   public PressableButtonsBinding(DataBindingComponent bindingComponent, View root, Button actionButton, ImageView actionIcon, ImageView iconOnly, LinearLayout firstRow, LinearLayout secondRow, TextView stopButtonText) {
      super(bindingComponent, root, actionButton, actionIcon, iconOnly, firstRow, secondRow, stopButtonText);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Example: right after construction the flags are 1, and 1 & 1 = 1, so both views get the
      // pressed alpha; a later pass with no invalidateAll sees 0 and skips it.
      long temp2 = dirtyFlags & 1L;
      if (temp2 != 0L) {
         BindingUtils.setPressedAlpha(this.actionButton, true);
         BindingUtils.setPressedAlpha(this.firstRow, true);
      }

   }

   static {
      // Numeric ids fill slots 3 to 10, and the R.id entries in the same block fill 11 to 14.
      viewIds.put(2131364306, 3);
      viewIds.put(2131362834, 4);
      viewIds.put(2131363904, 5);
      viewIds.put(2131363902, 6);
      viewIds.put(2131362854, 7);
      viewIds.put(2131363903, 8);
      viewIds.put(2131363251, 9);
      viewIds.put(2131362806, 10);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.agree_check_layout, 11);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.agree_check_image, 12);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.terms_detail_layout, 13);
      viewIds.put(kr.co.quasanex.youngkangapp.R.id.terms_detail_close_button, 14);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id without storing it.
      return true;
   }

    public static PressableButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; the return cast throws if the layout maps to
        // another binding class.
        return inflateInternal(inflater, R.layout.fragment_family_membership_start, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
