package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.otaliastudios.zoom.ZoomLayout;

/**
 * Concrete binding with no bound variables. The static table pairs each view id with its slot in
 * the view array, slots 1 to 6.
 */
public final class LottieZoomLayoutBinding extends ZoomLottieBinding {
  public static final SparseIntArray sViewsWithIds;

  /**
   * Nonzero means pending work. N sets bit 0x1, and G clears the whole field.
   */
  public long mDirtyFlags;

  static {
    final SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131364382, 1);
    ids.put(2131362895, 2);
    ids.put(2131362896, 3);
    ids.put(2131363182, 4);
    ids.put(2131363274, 5);
    ids.put(2131363977, 6);
  }

  public LottieZoomLayoutBinding(final DataBindingComponent bindingComponent, final View root,
      final ConstraintLayout layoutMedia, final ImageView ivButtonLeft,
      final ImageView ivButtonRight, final LinearLayout layoutControl,
      final LottieAnimationView layoutSlider, final TextView tvSubTitle,
      final ZoomLayout zoomLayout) {
    super(bindingComponent, root, layoutMedia, ivButtonLeft, ivButtonRight, layoutControl, layoutSlider, tvSubTitle, zoomLayout);
  }

  @Override
  public final void executeBindings() {
    // There are no bindable values here, so G only resets the flags under the lock.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock that N and G write them with.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    // The flag is set before requestRebind() runs, so the pending state is visible to whatever requestRebind() triggers.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // No observable fields are registered, so every field id reports no change.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
