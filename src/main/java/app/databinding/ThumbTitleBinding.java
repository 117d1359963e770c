/*
 * Abstract binding holding an image, a title and a subtitle, with three getters that return the
 * same views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ThumbTitleBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ImageView image;
    public final TextView subtitleText;
    public final TextView titleText;

    public ThumbTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.image = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewColor() { return image; }
    /**
     * Returns titleText, the second view argument of the constructor.
     */
    public TextView getTextViewName() { return titleText; }
    /**
     * Returns subtitleText, the third view argument of the constructor.
     */
    public TextView getTextViewCount() { return subtitleText; }
}
