/*
 * Binding for a survey cell layout that holds only an image, a label and a separator and binds no
 * data. The constructor maps four slots and passes slot 2 as the image, slot 3 as the label and
 * slot 1 as the separator to HeaderBindingBase. executeBindings only clears the flags, so
 * hasPendingBindings is true just from construction or invalidateAll until the next pass.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import android.widget.LinearLayout;

public final class ImageTextBinding4 extends HeaderBindingBase {
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags;

   public ImageTextBinding4(View root) {
      this(null, root, mapBindings(null, root, 4, null, viewIds));
   }

   private ImageTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[3], (View) bindings[1]);
      this.dirtyFlags = -1L;
      ((LinearLayout) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public ImageTextBinding4(DataBindingComponent bindingComponent, View root, ImageView emptyImage, TextView emptyLayout, View emptyIcon) {
      super(bindingComponent, root, emptyImage, emptyLayout, emptyIcon);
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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   static {
      // These ids fill slots 1 to 3, and slot 0 is the LinearLayout root whose tag is cleared.
      viewIds.put(2131364265, 1);
      viewIds.put(2131362798, 2);
      viewIds.put(2131364161, 3);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns true for any id and stores nothing, so setting a variable on this binding changes
      // no view.
      return true;
   }

    public static ImageTextBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_cancellaction_survey, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
