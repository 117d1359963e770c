package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.c_2;

import kr.co.quasanex.youngkangapp.common.view.CharacterWrapTextView;
import kr.co.quasanex.youngkangapp.common.view.ContentsCoverHeightFixView;

/**
 * Cover binding with a fixed-height cover view and a character-wrapping text view. It has no bound
 * variables.
 */
public final class CoverBinding extends ContentsCoverBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Two ids mapped to slots 1 and 2; the root takes slot 0.
    sViewsWithIds.put(2131363014, 1);
    sViewsWithIds.put(2131364161, 2);
  }

  public long dirtyFlags;

  public CoverBinding(c_2 bindingComponent, View rootLevel,
      ContentsCoverHeightFixView coverView, CharacterWrapTextView textView) {
    super(bindingComponent, rootLevel, coverView, textView);
  }

  @Override public final void G() {
    // Only clears the flags.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override public final void N() {
    // Sets bit 0, then calls S().
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    S();
  }

  @Override public final boolean L() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override public final boolean Q(int localFieldId, int fieldId, Object object) {
    // Always false.
    return false;
  }
}
