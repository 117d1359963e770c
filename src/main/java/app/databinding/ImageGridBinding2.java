package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base binding for four images and a divider; holds no state of its own.
 */
public abstract class ImageGridBinding2 extends i_2 {

    /**
     * Always 0; no code here reads it.
     */
    public static final int NONE;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final ImageView imageFourth;
    public final View divider;

    static {
        NONE = 0;
    }

    public ImageGridBinding2(c_2 bindingComponent, View root, ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth, View divider) {
        // Zero observable fields are registered.
        super(root, 0, bindingComponent);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.divider = divider;
    }
}
