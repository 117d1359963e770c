/*
 * Base for bindings that pass their data binding component as a plain Object together with the
 * root and the local field count. It adds only a nullable viewModel field, which starts as null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.membership2.CancellationDoneFragment;

public abstract class EpubBindingBase extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;
  @Nullable
  public CancellationDoneFragment viewModel;
  public EpubBindingBase(@NonNull final View root, final int localFieldCount,
      @Nullable final Object loaderRef) {
    super(loaderRef, root, localFieldCount);
  }
}
