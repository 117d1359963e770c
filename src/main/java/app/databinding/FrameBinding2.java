package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.i_2;

/**
 * Abstract base holding one FrameLayout. The parameter detailContentLayout is stored as
 * frameLayout.
 */
public abstract class FrameBinding2 extends i_2 {

  public FrameBinding2(androidx.databinding.c_2 _bindingComponent, View _root
      , FrameLayout detailContentLayout) {
    super(_root, 0, _bindingComponent);
    this.frameLayout = detailContentLayout;
  }
  public final FrameLayout frameLayout;
}
