/*
 * Holds a container and three image views from a layout as final references. bind attaches the
 * binding to a view that is already inflated, and three getters give the images other names.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ThreeImageBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView imageOne;
    @NonNull
    public final android.widget.ImageView imageTwo;
    @NonNull
    public final android.widget.ImageView imageThree;

    public ThreeImageBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView imageOne
        , android.widget.ImageView imageTwo
        , android.widget.ImageView imageThree
        ) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
    }

    public static final int NO_ID = 0;

    public static ThreeImageBinding bind(View view) {
        // ViewDataBinding.bind builds the binding the library maps for this layout id on the given
        // view; the cast means that binding must be a subclass of this class.
        return (ThreeImageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_lab_banner);
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public android.widget.ImageView getImageViewFirst() { return imageOne; }
    /**
     * Returns imageTwo; getImageViewFirst returns imageOne and getImageViewLab returns imageThree.
     */
    public android.widget.ImageView getImageViewSecond() { return imageTwo; }
    public android.widget.ImageView getImageViewLab() { return imageThree; }
}
