/*
 * Abstract base that forwards a caller-chosen local field count to ViewDataBinding and carries one
 * public data field that callers set directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.membership2.CancellationNoticeFragment;

public abstract class ItemDataBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public CancellationNoticeFragment data;

  public ItemDataBinding(final View root, final int localFieldCount,
      final Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
