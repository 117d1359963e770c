/*
 * Abstract binding base for a layout with an icon and three texts. A subclass finds the views and
 * passes them in, image first, and the base keeps them in final fields without observing any
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextsBinding2
extends ViewDataBinding {
    public final TextView firstText;
    public final ImageView iconImage;
    public final TextView secondText;
    public final TextView thirdText;

    public ImageTextsBinding2(DataBindingComponent dataBindingComponent, View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(dataBindingComponent, view, 0);
        this.iconImage = imageView;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
