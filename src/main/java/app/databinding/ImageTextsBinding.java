/*
 * Holds an image and three text views for subclasses and callers, and offers bind() to wrap an
 * existing view. The constructor only stores the views and registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageTextsBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView footerView;

    public ImageTextsBinding(androidx.databinding.DataBindingComponent component, View rootView, ImageView imageView,
                             TextView titleView, TextView subtitleView, TextView footerView) {
        super(component, rootView, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public static ImageTextsBinding bind(View view) {
        // Binds an already inflated view against the cell_challenge_header layout with the default
        // component. The result is cast, so the binding registered for that layout must be an
        // ImageTextsBinding.
        return (ImageTextsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_challenge_header);
    }
}
