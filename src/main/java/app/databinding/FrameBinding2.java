/*
 * Abstract binding that keeps one FrameLayout, passed in as detailContentLayout, in the final
 * field frameLayout, with no observable fields tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {

  public FrameBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , FrameLayout detailContentLayout) {
    super(_bindingComponent, _root, 0);
    this.frameLayout = detailContentLayout;
  }
  public final FrameLayout frameLayout;
}
