/*
 * Concrete binding for the player guide overlay. Slot 0 is the root ConstraintLayout, and slots 1
 * to 4 become the frame, controller view, guide popup and divider, passed up in that order. No
 * variables are bound: invalidateAll sets bit 0x2 and executeBindings clears all bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import kr.co.quasanex.youngkangapp.R;
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView;
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.challenge.view.ChallengeGuidePopup;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerGuideBinding extends BasePlayerGuideBinding {

  // view id -> index in the bindings array
  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.container_layout, 1);
    viewIdMap.put(R.id.divider, 2);
    viewIdMap.put(R.id.button_layout, 3);
    viewIdMap.put(R.id.popup_bubble, 4);
  }
  public long mDirtyFlags;
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  public PlayerGuideBinding(View root) {
    // Five slots: the root plus four ids in viewIdMap, the largest of which is 4.
    this(null, root, mapBindings(null, root, 5, null, viewIdMap));
  }

  private PlayerGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The layout must give divider the BottomControllerView class, button_layout the
    // ChallengeGuidePopup class and popup_bubble a View, since those are the casts applied to
    // slots 2, 3 and 4.
    this(bindingComponent, root, (FrameLayout) bindings[1], (BottomControllerView) bindings[2], (ChallengeGuidePopup) bindings[3], (View) bindings[4]);
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public PlayerGuideBinding(final DataBindingComponent bindingComponent, final View rootView,
                            final FrameLayout frameLayout, final BottomControllerView controllerView,
                            final ChallengeGuidePopup guidePopup, final View dividerView) {
    super(bindingComponent, rootView, frameLayout, controllerView, guidePopup, dividerView);
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true. Using 0x2 here instead of 0x1 changes
        // nothing, because executeBindings clears all bits.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }
}
