/*
 * Abstract binding that holds one ImageView. Its static inflate() builds the binding for the
 * cell_find_theme layout through the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageBinding4
extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final ImageView imageView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ImageBinding4(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        // Registers 0 observed fields, matching LOCAL_FIELD_COUNT.
        super(dataBindingComponent, view, 0);
        this.imageView = imageView;
    }

    /**
     * root supplies the layout params; when attachToRoot is true, the inflated view is also added
     * to it.
     */
    public static ImageBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_find_theme, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
