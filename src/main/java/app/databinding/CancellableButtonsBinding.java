/*
 * Binds a layout with two clickable LinearLayouts. A rebind pass gives each one a pressed-alpha
 * effect and a click listener, and each listener calls _internalCallbackOnClick with its own
 * source id. Id 1 sends a cancellation-defense request for the bound fragment, with a
 * CancellationDefenseResult built around that fragment. Id 2 pushes a CancellationSurveyFragment.
 * setViewModel stores the fragment in the inherited data field and requests a pass. pendingFlags,
 * guarded by the binding's own lock, tells executeBindings whether the listeners still have to be
 * attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.BindingUtils;
import kr.co.quasanex.youngkangapp.common.view.HeaderView;
import kr.co.quasanex.youngkangapp.connection.request.APICancellationDefense;

import app.callback.ClickHandler;
import app.callback.ClickListener;
import app.navigation.BaseFragment;
import app.membership2.CancellationDefenseResult;
import app.membership2.CancellationNoticeFragment;
import app.membership2.CancellationSurveyFragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public final class CancellableButtonsBinding extends ItemDataBinding implements ClickHandler {
   /**
    * Maps a view id to slot 3 of the bindings array, where the constructor reads a HeaderView;
    * slots 1 and 2 come from tagged views.
    */
   public static final SparseIntArray sparseIdMap = new SparseIntArray();
   public final LinearLayout firstButton;
   public final LinearLayout secondButton;
   /**
    * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 2, the only
    * bit executeBindings tests.
    */
   public long pendingFlags = -1L;
   public final ClickListener secondClickListener;
   public final ClickListener firstClickListener;

   static {
      sparseIdMap.put(2131364306, 3);
   }

   public CancellableButtonsBinding(View root) {
      // Four slots: the root at 0, the two button layouts at 1 and 2, and the id-mapped header at
      // 3.
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, sparseIdMap));
   }

   private CancellableButtonsBinding(View root, Object[] bindings) {
      super(root, 0, null);
      HeaderView header = (HeaderView)bindings[3];
      ((LinearLayout)bindings[0]).setTag(null);
      this.firstButton = (LinearLayout)bindings[1];
      // Clearing the tag drops the binding marker that mapBindings located the view by.
      this.firstButton.setTag(null);
      this.secondButton = (LinearLayout)bindings[2];
      this.secondButton.setTag(null);
      this.setRootTag(root);
      // Source ids 1 and 2 are the values _internalCallbackOnClick switches on. Swapping them
      // would swap the actions of the two buttons.
      this.secondClickListener = new ClickListener(this, 2);
      this.firstClickListener = new ClickListener(this, 1);
      // Sets bit 2 and schedules the first pass, which attaches the listeners.
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.pendingFlags;
         this.pendingFlags = 0L;
      }
      // Only invalidateAll sets bit 2. Listeners are attached on the first pass and after each
      // full invalidation, not on a pass requested by setViewModel alone.
      if ((flags & 2L) != 0L) {
         BindingUtils.setPressedAlpha(this.firstButton, true);
         this.firstButton.setOnClickListener(this.firstClickListener);
         BindingUtils.setPressedAlpha(this.secondButton, true);
         this.secondButton.setOnClickListener(this.secondClickListener);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit means a pass is still owed.
         if (this.pendingFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId) {
      // Any id other than 1 or 2 does nothing. Either id also does nothing while no fragment is
      // bound.
      if (sourceId != 1) {
         if (sourceId == 2) {
            BaseFragment fragment = this.data;
            if (fragment != null) {
               fragment.pushFragment(new CancellationSurveyFragment());
               return;
            }
         }
      } else {
         CancellationNoticeFragment fragment = this.data;
         if (fragment != null) {
            // The request is sent with the fragment and with a result handler built around that
            // same fragment.
            new APICancellationDefense.Request().send(fragment, new CancellationDefenseResult(fragment));
         }
      }
   }

   public static CancellableButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflateInternal(inflater, R.layout.fragment_membership_cancellation_defense, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

    /**
     * Same layout as the three-argument inflate, but with no parent and not attached.
     */
    public static CancellableButtonsBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_membership_cancellation_defense, null, false, DataBindingUtil.getDefaultComponent());
    }

    /** The layout's fragment variable: the button clicks act on it (data). */
    public Object getViewModel() {
        return data;
    }

    public void setViewModel(Object viewModel) {
        // A non-null value of another type throws ClassCastException here. Null clears the
        // fragment, after which both clicks do nothing.
        this.data = (CancellationNoticeFragment) viewModel;
        requestRebind();
    }
}
