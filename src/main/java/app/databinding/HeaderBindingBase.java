/*
 * Abstract holder for an image, a label and a separator view. It tracks no observable fields, and
 * its getters return those final fields under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBindingBase extends ViewDataBinding {
   public static final int DEFAULT_VALUE = 0;
   public final ImageView image;
   public final TextView label;
   public final View separator;

   public HeaderBindingBase(DataBindingComponent bindingComponent, View root, ImageView image, TextView label, View separator) {
      super(bindingComponent, root, 0);
      this.image = image;
      this.label = label;
      this.separator = separator;
   }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewTitle() { return label; }
    /**
     * Each alias returns the field itself, so the alias and the field always refer to the same
     * view.
     */
    public ImageView getImageViewCheck() { return image; }
    public View getViewLine() { return separator; }
}
