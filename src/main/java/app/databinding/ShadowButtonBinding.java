package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kr.co.quasanex.youngkangapp.common.view.shadow.WelaaaShadowView;

/**
 * Builds its own views from the root instead of taking them as arguments.
 */
public final class ShadowButtonBinding extends BindingBase {
  // View ids mapped to their binding indices.
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 (all bits set) so the binding counts as dirty before invalidateAll() narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361960, 1);
    sViewsWithIds.put(2131362704, 2);
    sViewsWithIds.put(2131361945, 3);
    sViewsWithIds.put(2131361992, 4);
  }

  public ShadowButtonBinding(View root) {
    super(root, 0, null);
    // Five slots: slot 0 is the root FrameLayout and slots 1 to 4 come from sViewsWithIds.
    final Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds);
    Button btnBottom = (Button) bindings[3];
    WelaaaShadowView btnLayerBack = (WelaaaShadowView) bindings[1];
    Button btnTop = (Button) bindings[4];
    ImageView btnLayerFront = (ImageView) bindings[2];
    final FrameLayout mboundView0;
    mboundView0 = (FrameLayout) bindings[0];

    // Clearing the root tag keeps the layout's own tag from being read as binding data.
    mboundView0.setTag(null);
    setRootTag(root);
    // invalidateAll() runs last, after the root is attached by setRootTag(), so the first rebind sees a fully built
    // binding.
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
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

  // No observed fields to react to.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Runs the pending bindings.
  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
