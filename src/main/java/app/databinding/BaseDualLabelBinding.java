/*
 * Base binding for a usage bar layout holding two panels and two labels, with no observed fields;
 * bind attaches it to a view that is already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class BaseDualLabelBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final LinearLayout leftPanel;
  public final LinearLayout rightPanel;
  public final TextView firstLabel;
  public final TextView secondLabel;

  public BaseDualLabelBinding(DataBindingComponent bindingComponent, View rootView, LinearLayout leftPanel,
      LinearLayout rightPanel, TextView firstLabel, TextView secondLabel) {
    super(bindingComponent, rootView, 0);

    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  /**
   * Looks up the binding for an existing view by the usage bar layout id. The cast assumes the
   * binding returned for that layout is of this type.
   */
  public static BaseDualLabelBinding bind(View view) {
    return (BaseDualLabelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_usage_bar);
  }
}
