/*
 * Base binding for a ranking detail row: two icons, a label container with two labels, and a
 * divider, none of them fed by layout variables. inflate builds the row from its cell layout and
 * returns it typed as this base class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class BaseIconRowBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final LinearLayout labelContainer;
  public final TextView firstLabel;
  public final TextView secondLabel;
  public final View dividerView;

  public BaseIconRowBinding(DataBindingComponent bindingComponent, View rootView, ImageView leftIcon,
      ImageView rightIcon, LinearLayout labelContainer, TextView firstLabel, TextView secondLabel,
      View dividerView) {
    super(bindingComponent, rootView, 0);

    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelContainer = labelContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.dividerView = dividerView;
  }

  public static BaseIconRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // inflateInternal is generic in its return type, so this line compiles for any binding type.
    // At run time it depends on the cell layout's binding extending this class.
    return inflateInternal(inflater, R.layout.cell_detail_ranking, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
