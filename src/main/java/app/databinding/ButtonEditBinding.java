/*
 * Abstract data binding that keeps nine views (four buttons, an edit text, an image view, two
 * linear layouts and a text view) as public final fields. The static inflate builds it from the
 * cell_my_viewer_setting layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ButtonEditBinding extends ViewDataBinding {
   /**
    * Passed to the superclass as the number of observed fields. With zero, the binding registers
    * no observable field whose change could trigger a rebind.
    */
   public static final int unusedFlag = 0;
   public final Button firstButton;
   public final Button secondButton;
   public final Button thirdButton;
   public final Button fourthButton;
   public final EditText editText;
   public final ImageView clearIcon;
   public final LinearLayout leftLayout;
   public final LinearLayout rightLayout;
   public final TextView textTitle;

   /**
    * Stores the view arguments into the fields by position: the first argument goes to the first
    * field, and so on, whatever each parameter is named.
    */
   public ButtonEditBinding(DataBindingComponent bindingComponent, View flag, Button param, Button paramButton, Button paramButton6, Button paramButton10, EditText clearIcon, ImageView leftLayout, LinearLayout rightLayout, LinearLayout textTitle, TextView firstButton) {
      super(bindingComponent, flag, unusedFlag);
      this.firstButton = param;
      this.secondButton = paramButton;
      this.thirdButton = paramButton6;
      this.fourthButton = paramButton10;
      this.editText = clearIcon;
      this.clearIcon = leftLayout;
      this.leftLayout = rightLayout;
      this.rightLayout = textTitle;
      this.textTitle = firstButton;
   }

   /**
    * Inflates cell_my_viewer_setting through the library's default component. When attachToRoot is
    * true, the inflated view is also added to root.
    */
   public static ButtonEditBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflateInternal(inflater, R.layout.cell_my_viewer_setting, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
   }
}
