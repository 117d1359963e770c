/*
 * Abstract binding for a category cell made of an image, a linear layout and a title text view.
 * The static inflate builds the cell_category layout with the default binding component. Four
 * getters return these views under other names, and two of them, getTitleView and getTitle, return
 * the same title view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ImageLinearBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Fixed at 0 and not read in this class.
     */
    public static final int LAYOUT_ID;
    public final ImageView imageView;
    public final LinearLayout linearLayout;
    public final TextView textViewTitle;

    static {
        LAYOUT_ID = 0;
    }

    public ImageLinearBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView imageView, LinearLayout linearLayout, TextView textViewTitle) {
        // Zero observed fields are registered by this base.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textViewTitle = textViewTitle;
    }

    /**
     * The declared type is this base; the object returned is the binding that data binding creates
     * for cell_category, cast here.
     */
    public static ImageLinearBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_category, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTitleView() { return textViewTitle; }
    /**
     * Returns the same object as getTitleView.
     */
    public TextView getTitle() { return textViewTitle; }
    public ImageView getCategoryIv() { return imageView; }
    /**
     * Returns the linear layout field, so both names reach one view.
     */
    public LinearLayout getCategoryLl() { return linearLayout; }
}
