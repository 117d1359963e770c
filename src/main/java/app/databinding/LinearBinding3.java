/*
 * Binding whose only view is the LinearLayout root of the viewer contents layout; it binds no
 * data. mapBindings gets one slot and no id map, so only slot 0, the root, is filled. bind
 * attaches to a view that is already inflated, and setState keeps an object for getState.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class LinearBinding3 extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public long dirtyFlags;
   /**
    * The view from slot 0, the same root that getRoot returns.
    */
   public final LinearLayout container;

   public LinearBinding3(View root) {
      this(null, root, mapBindings(null, root, 1, null, null));
   }

   private LinearBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      this(bindingComponent, root, (LinearLayout) bindings[0]);
      this.dirtyFlags = -1L;
      ((View) bindings[0]).setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   public LinearBinding3(DataBindingComponent bindingComponent, View root, LinearLayout container) {
      super(bindingComponent, root, 0);
      this.container = container;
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
         this.dirtyFlags = 2L;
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

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

    public static LinearBinding3 bind(View view) {
        // Binds an already inflated view with the default component; a view from another layout
        // makes the cast throw ClassCastException.
        return (LinearBinding3) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_viewer_contents_one_depth);
    }

    private Object mState;

    public Object getState() {
        return mState;
    }

    /**
     * No dirty bit is set and executeBindings never reads mState, so a new state changes no view
     * and is only handed back by getState.
     */
    public void setState(Object state) {
        this.mState = state;
        requestRebind();
    }
}
