/*
 * Abstract holder for four ImageViews and a divider View, each stored once in a final field by the
 * constructor. NONE is a constant 0 assigned in a static block, and passing 0 to ViewDataBinding
 * means no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageGridBinding2 extends ViewDataBinding {

    public static final int NONE;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final View divider;

    static {
        NONE = 0;
    }

    public ImageGridBinding2(DataBindingComponent bindingComponent, View root, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth, View divider) {
        super(bindingComponent, root, 0);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.divider = divider;
    }
}
