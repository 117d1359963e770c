package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

/**
 * Base binding for a row with icons on both sides and four text lines.
 */
public abstract class ImageTextBinding7 extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView leftIcon;
    public final TextView captionText;
    public final TextView footerText;
    public final View divider;
    public final ImageView rightIcon;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * The two image views come first in the parameter order, then the texts in order, then the
     * divider.
     */
    public ImageTextBinding7(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(bindingComponent, view, 0);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.footerText = textView4;
        this.divider = view2;
    }

    public static ImageTextBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_profile_change, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
