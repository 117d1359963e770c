package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.i_2;

/**
 * Binding for a layout with one image and two texts; nothing is bound from data, so the update
 * pass only clears the pending flags.
 */
public final class PageIndicatorBinding extends PlainBaseBinding {
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public long pendingFlags = -1L;

   static {
      // Each entry maps a view resource id to its slot in the bindings array; slot 0 is the root,
      // so the slots run 1 to 3.
      sparseIdMap.put(2131362881, 1);
      sparseIdMap.put(2131364023, 2);
      sparseIdMap.put(2131364022, 3);
   }

   public PageIndicatorBinding(View root) {
      // Array size 4 covers the root at slot 0 plus the three mapped views.
      Object[] bindings = i_2.P(root, 4, null, sparseIdMap);
      ImageView imageView = (ImageView)bindings[1];
      TextView secondText = (TextView)bindings[3];
      TextView firstText = (TextView)bindings[2];
      super(root, 0, null);
      ((LinearLayout)bindings[0]).setTag(null);
      this.V(root);
      this.N();
   }

   @Override
   public final void G() {
      synchronized(this) {
         // Clearing the flags is the whole update, because this layout binds no values.
         this.pendingFlags = 0L;
      }
   }

   @Override
   public final boolean L() {
      synchronized(this) {
         // Any non-zero flag means an update is still pending.
         if (this.pendingFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void N() {
      synchronized(this) {
         // Bit 1 marks the layout as needing its first update.
         this.pendingFlags = 1L;
      }
      this.S();
   }

   @Override
   public final boolean Q(int localFieldId, int fieldId, Object object) {
      // No observable fields are tracked, so a change notification never asks for a rebind.
      return false;
   }
}
