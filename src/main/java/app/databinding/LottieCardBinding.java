/*
 * Binds the R.layout.cell_main_keyword_wide cell, which has a background image, a Lottie animation
 * view and a text. The view-only constructor maps six slots and passes slots 4, 3 and 5 to the
 * parent in that order. Slots 1 and 2 are mapped but used by no field. There are no variables, so
 * invalidateAll() sets mDirtyFlags to 1 and the next executeBindings() only resets it.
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

import com.airbnb.lottie.LottieAnimationView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class LottieCardBinding extends LottieImageBinding {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362682, 1);
    sViewsWithIds.put(2131362055, 2);
    sViewsWithIds.put(2131363278, 3);
    sViewsWithIds.put(2131362856, 4);
    sViewsWithIds.put(2131363951, 5);
  }

  public LottieCardBinding(View root) {
    // Six slots: the root at 0 plus the five indices in sViewsWithIds.
    this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private LottieCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (ImageView) bindings[4], (LottieAnimationView) bindings[3], (TextView) bindings[5]);
    // invalidateAll() at the end of this constructor overwrites this with 1.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public LottieCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView lottieBg,
      LottieAnimationView lottieView, TextView lottieText) {
    super(bindingComponent, root, lottieBg, lottieView, lottieText);
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 1 requests a full rebind; executeBindings() clears it.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  // No observed fields to react to.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Runs the pending bindings.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Stores nothing and reports every id as set, since this class has no variable fields.
    return true;
  }

    public static LottieCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach flag straight through to inflateInternal with the
        // default component.
        return inflateInternal(inflater, R.layout.cell_main_keyword_wide, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
