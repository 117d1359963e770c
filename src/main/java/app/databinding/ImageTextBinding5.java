/*
 * Holds an image and a label view from an inflated layout as non-null final references, with a
 * static inflate that builds the binding through the data-binding library.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageTextBinding5 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView label;

    public ImageTextBinding5(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.ImageView image
        , android.widget.TextView label
        ) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.label = label;
    }

    public static final int NO_ID = 0;

    public static ImageTextBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned binding is cast to this class, so the layout must be one the library maps
        // to a subclass of it.
        return inflateInternal(inflater, R.layout.cell_zzim_promo_banner, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
