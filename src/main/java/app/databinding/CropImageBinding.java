/*
 * Abstract binding for an image crop screen. It stores a CropImageView, an image view, a
 * constraint layout, two text views and a spacer view, and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;

public abstract class CropImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final CropImageView cropView;
    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View dividerView;

    public CropImageBinding(DataBindingComponent component, View root, CropImageView cropView, ImageView imageView, ConstraintLayout rootLayout, TextView titleView, TextView subtitleView, View dividerView) {
        // Zero local fields; every view here is final and set once.
        super(component, root, 0);
        this.cropView = cropView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    /** The top spacer the insets listener sizes to the status bar: the one plain View this binding keeps. */
    public View getViewTopPadding() {
        // Same object as the public dividerView field, so either name gives the same spacer.
        return dividerView;
    }
}
