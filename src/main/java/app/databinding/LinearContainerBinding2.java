/*
 * Binds a layout made of a single LinearLayout root, with no bound expressions. inflate creates
 * the view and its binding through the data binding library. The View constructor wraps an
 * existing root by mapping a single slot, and it ends with invalidateAll, so hasPendingBindings is
 * true until executeBindings clears dirtyFlags.
 */
package app.databinding;

import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class LinearContainerBinding2 extends ViewDataBinding {
  public static final int NO_ID = 0;
  @NonNull
  public final LinearLayout container;

  public long dirtyFlags = 0L;

  public LinearContainerBinding2(View root) {
    // One slot and no id table, so mapBindings records only the root, and bindings[0] is the
    // LinearLayout itself.
    this(null, root, mapBindings(null, root, 1, null, null));
  }

  private LinearContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    this(bindingComponent, root, (LinearLayout) bindings[0]);
    this.dirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public LinearContainerBinding2(@Nullable final DataBindingComponent _bindingComponent,
      @NonNull final View _root, @NonNull final LinearLayout container) {
    super(_bindingComponent, _root, 0);
    // container is the root view, passed in from slot 0.
    this.container = container;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

    /**
     * Inflates view_epub_popup_menu_container with no parent, without attaching it, and with the
     * default binding component. The caller has to add the returned binding's root to a parent
     * itself.
     */
    public static LinearContainerBinding2 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.view_epub_popup_menu_container, null, false, DataBindingUtil.getDefaultComponent());
    }
}
