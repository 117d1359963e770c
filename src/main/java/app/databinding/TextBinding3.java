/*
 * Binding for the cell_review_label layout. The TextView matched by id is both handed to
 * TextBinding2 and kept in textViewLabel, so both names reach the same view. The pass binds
 * nothing and only clears pendingFlags. inflate builds the binding from the layout with the
 * default component.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextBinding3 extends TextBinding2 {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.TextView textViewLabel;
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags;

   static {
      sparseIdMap.put(2131364093, 1);
   }

   public TextBinding3(View root) {
      // Two slots: the root ConstraintLayout at 0 and the TextView at 1.
      this(null, root, mapBindings(null, root, 2, null, sparseIdMap));
   }

   private TextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (TextView) bindings[1]);
      // Replaced by 1 in the invalidateAll call that ends this constructor.
      this.pendingFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
    // Same slot as the view passed to the superclass above.
    this.textViewLabel = (android.widget.TextView) bindings[1];
      setRootTag(root);
      invalidateAll();
   }

   public TextBinding3(DataBindingComponent bindingComponent, View root, TextView textView) {
      super(bindingComponent, root, textView);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.pendingFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Accepts every variable id and keeps no value.
      return true;
   }

    public static TextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated row is added to root or only given its layout
        // parameters.
        return inflateInternal(inflater, R.layout.cell_review_label, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
