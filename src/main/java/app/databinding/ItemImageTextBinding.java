/*
 * Abstract holder for a row of one image view and one text view, with getters that return those
 * same two views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageTextBinding extends ViewDataBinding {

    public static final int NONE = 0;

    /**
     * Passes 0 as the local field count, so no observable fields are tracked.
     */
    public ItemImageTextBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, TextView titleView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public final ImageView imageView;


    public final TextView titleView;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getKeywordText() { return titleView; }
    public ImageView getDeleteButton() { return imageView; }
}
