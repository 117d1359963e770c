package app.databinding;

import android.view.View;

import androidx.databinding.i_2;

/**
 * Bare base that forwards to i_2 with a caller-chosen field count.
 */
public abstract class PlainBaseBinding extends i_2 {
  public static final int DEFAULT_ID = 0;

  /**
   * Unlike siblings, the field count is not fixed to DEFAULT_ID.
   */
  public PlainBaseBinding(final View root, final int localFieldCount,
      final Object bindingComponent) {
    super(root, localFieldCount, bindingComponent);
  }
}
