/*
 * Abstract binding holding two LinearLayouts and a TextView in final fields, with getters that
 * give callers other names for them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLinearBaseBinding extends ViewDataBinding {

  public TwoLinearBaseBinding(DataBindingComponent _bindingComponent, View _root,
      LinearLayout leftLayout, LinearLayout rightLayout, TextView textView) {
    super(_bindingComponent, _root, 0);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.textView = textView;
  }

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView textView;

  // Names the screens read these views by (scripts/mine-bind-aliases.py)
  public LinearLayout getLinearLayoutContent() { return leftLayout; }
  /**
   * getLinearLayoutContent and getRowContainer both return leftLayout, getTextTitle and
   * getTitleText both return textView, and only getLinearLayoutRoot returns rightLayout.
   */
  public LinearLayout getRowContainer() { return leftLayout; }
  public LinearLayout getLinearLayoutRoot() { return rightLayout; }
  public TextView getTextTitle() { return textView; }
  public TextView getTitleText() { return textView; }
}
