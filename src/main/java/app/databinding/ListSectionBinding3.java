/*
 * Binding over a header layout, an image view and a RecyclerView found by id and handed to
 * ImageListBinding2, plus a layoutHeader field filled from a fifth id. Its pass binds nothing and
 * only clears pendingFlags. setColorSetUiState stores a value and requests a pass, but
 * executeBindings reads no state, so the stored value comes back only through getColorSetUiState.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListSectionBinding3 extends ImageListBinding2 {
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public androidx.constraintlayout.widget.ConstraintLayout layoutHeader;
   /**
    * Slots 1 to 4 come from the first static block and slot 5 from the later one. Both run at
    * class load, before any constructor reads the map.
    */
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags = -1L;

   static {
      sparseIdMap.put(2131362413, 1);
      sparseIdMap.put(2131363843, 2);
      sparseIdMap.put(2131362806, 3);
      sparseIdMap.put(2131363474, 4);
   }

   public ListSectionBinding3(View root) {
      // Six slots: the root at 0 and the id-mapped views at 1 to 5.
      this(root, ViewDataBinding.mapBindings(null, root, 6, null, sparseIdMap));
   }

   private ListSectionBinding3(View root, Object[] bindings) {
      // The superclass receives slots 1, 3 and 4; slot 2 is only cast below.
      super(null, root, ((ConstraintLayout)bindings[1]), ((AppCompatImageView)bindings[3]), ((RecyclerView)bindings[4]));
      ConstraintLayout container = (ConstraintLayout)bindings[1];
      AppCompatImageView imageView = (AppCompatImageView)bindings[3];
      RecyclerView recyclerView = (RecyclerView)bindings[4];
      // Each cast throws ClassCastException during construction if the view at that slot has a
      // different type.
      TextView titleText = (TextView)bindings[2];
      ((ConstraintLayout)bindings[0]).setTag(null);
    // Slot 5 is registered by the static block at the end of the class.
    this.layoutHeader = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
      this.setRootTag(root);
      this.invalidateAll();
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
         // Any nonzero value makes hasPendingBindings true; 2 is the bit this class sets.
         this.pendingFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

    private Object mColorSetUiState;

    public Object getColorSetUiState() {
        return mColorSetUiState;
    }

    public void setColorSetUiState(Object colorSetUiState) {
        // Not synchronized and sets no flag, so the requested pass only clears whatever flags are
        // already pending.
        this.mColorSetUiState = colorSetUiState;
        requestRebind();
    }
  static {
    sparseIdMap.put(kr.co.quasanex.youngkangapp.R.id.layout_header, 5);
  }
}
