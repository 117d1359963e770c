/*
 * Holds an image view and two text views for a title-and-content cell, all fixed at construction.
 * The class is abstract and binds no data itself; inflate() creates the concrete binding from the
 * cell layout with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final ImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final ImageView imageView, final TextView titleText, final TextView subtitleText) {
        // Zero observed fields, so no data changes are tracked for this layout.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_horizontal_title_content, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
