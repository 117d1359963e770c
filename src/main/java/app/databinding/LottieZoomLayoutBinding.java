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
  // Views the kr reader screens read under these names (epubkr-bindfields.py).
  public com.otaliastudios.zoom.ZoomLayout pdfView;
  public android.widget.ImageView imageViewPdfLeft;
  public android.widget.ImageView imageViewPdfRight;
  public android.widget.LinearLayout linearLayoutLoading;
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

  public LottieZoomLayoutBinding(View root) {
    this(null, root, mapBindings(null, root, 7, null, sViewsWithIds));
  }

  private LottieZoomLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This local is never read. The lookup on the next line passes the same static table
    // directly.
    // The count passed here must be one more than the highest index read below. Here it is 7,
    // and views[0] through views[6] are used. Raising an index without raising the count would
    // put it past the array's end.
    // Slot 0 always holds the root view, in every case in this method.
    // Argument order must match the binding constructor's parameter order exactly. Swapping
    // two views of the same type would compile but bind the wrong widgets.
    this(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[3], (LinearLayout) bindings[4], (LottieAnimationView) bindings[5], (TextView) bindings[6], (ZoomLayout) bindings[1]);
    // -1L sets every bit, marking every binding expression dirty, so the first pass writes all
    // values rather than only the changed ones.
    this.mDirtyFlags = -1L;
    // Clearing the view's tag keeps the binding's own bookkeeping tag from staying on the
    // widget after setup.
    this.rootLayout.setTag(null);
    // The root is linked to the binding before invalidateAll. This lets the refresh that
    // invalidateAll schedules reach a fully wired binding.
    this.pdfView = (com.otaliastudios.zoom.ZoomLayout) bindings[1];
    this.imageViewPdfLeft = (android.widget.ImageView) bindings[2];
    this.imageViewPdfRight = (android.widget.ImageView) bindings[3];
    this.linearLayoutLoading = (android.widget.LinearLayout) bindings[4];
    setRootTag(root);
    // This schedules the first full refresh. It must come after the dirty flags and tags are
    // set, which is why it is always the last call before return.
    invalidateAll();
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }
}
