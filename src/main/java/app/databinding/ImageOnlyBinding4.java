/*
 * Abstract binding holding a single image view, with no observable fields tracked. inflate()
 * builds it from its layout with the default component, no parent and no attach.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageOnlyBinding4 extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView image;

    public ImageOnlyBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 0);
        this.image = imageView;
    }

    public static ImageOnlyBinding4 inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_tutorial_image, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
