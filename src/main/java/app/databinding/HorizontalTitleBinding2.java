/*
 * Abstract base holding an icon, two text views and a HorizontalTitleContentView as final fields.
 * Subclasses supply these views from their mapped slots, and zero observed fields go to
 * ViewDataBinding, so nothing here is watched for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;

public abstract class HorizontalTitleBinding2 extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final ImageView icon;

  public final TextView firstText;

  public final TextView secondText;

  public final HorizontalTitleContentView contentView;

  /**
   * Views are stored exactly as given; a null argument leaves its field null.
   */
  public HorizontalTitleBinding2(final DataBindingComponent bindingComponent, final View root,
      final ImageView icon, final TextView firstText, final TextView secondText,
      final HorizontalTitleContentView contentView) {
    super(bindingComponent, root, DEFAULT_ID);
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.contentView = contentView;
  }
}
