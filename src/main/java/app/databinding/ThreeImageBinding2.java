/*
 * Abstract base storing three ImageViews and a TextView as final fields, plus a public item field
 * of an epub UI state type that callers assign directly. Zero observed fields go to
 * ViewDataBinding, and assigning item does not by itself schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import epub.ui.EpubHotHighlightChildRecordUiState;

public abstract class ThreeImageBinding2 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public EpubHotHighlightChildRecordUiState item;

  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final TextView text;

  public ThreeImageBinding2(final DataBindingComponent bindingComponent, final View root, final ImageView icon1,
      final ImageView icon2, final ImageView icon3, final TextView text) {
    super(bindingComponent, root, DEFAULT_ID);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.text = text;
  }
}
