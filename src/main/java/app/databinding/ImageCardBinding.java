/*
 * Abstract binding for a category card cell with an image, a title and its CardView; inflate
 * builds it from cell_category_hot_kids.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageCardBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final CardView cardView;
    public final TextView titleView;
    /**
     * Unlike the other bindings here, the root comes first and the binding component last. The
     * labelView argument is stored as titleView.
     */
    public ImageCardBinding(View root, ImageView imageView,
                               TextView labelView,
                               CardView cardView, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.cardView = cardView;
        this.titleView = labelView;
    }

    public static final int DEFAULT_INDEX = 0;

    public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflateInternal(inflater, R.layout.cell_category_hot_kids, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
