package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Bare base that forwards to ViewDataBinding with a caller-chosen field count.
 */
public abstract class PlainBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  /**
   * Unlike siblings, the field count is not fixed to DEFAULT_ID.
   */
  public PlainBaseBinding(final View root, final int localFieldCount,
      final Object bindingComponent) {
    super(bindingComponent, root, localFieldCount);
  }
}
