package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ButtonWithIconBinding extends ButtonImageBinding {
  public static final SparseIntArray viewIndexById = new SparseIntArray();

  /**
   * Starts clean, and the constructor never invalidates, so hasPendingBindings stays false until
   * invalidateAll is called.
   */
  public long dirtyFlags = 0L;

  static {
    viewIndexById.put(2131362788, 1);
    viewIndexById.put(2131362002, 2);
  }

  public ButtonWithIconBinding(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root, @NonNull final Button button, @NonNull final ImageView leftIcon) {
    super(bindingComponent, root, button, leftIcon);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
