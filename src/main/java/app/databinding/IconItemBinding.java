package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Single-view binding with no variables and no observed fields.
 */
public abstract class IconItemBinding extends i_2 {
    public final ImageView iconImage;
    public IconItemBinding(c_2 bindingComponent, View root, ImageView iconImage) {
        // Zero observable local fields.
        super(root, 0, bindingComponent);
        this.iconImage = iconImage;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }
}
