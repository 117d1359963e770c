/*
 * Exposes the single image of the cell_theme layout, both as the iconImage field and under a
 * second accessor name; inflate is the way to create it.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class IconItemBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public IconItemBinding(DataBindingComponent bindingComponent, View root, ImageView iconImage) {
        super(bindingComponent, root, 0);
        this.iconImage = iconImage;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    /**
     * Inflates cell_theme with the default binding component; with attachToRoot false, the caller
     * must add the root itself.
     */
    public static IconItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewCover() { return iconImage; }
}
