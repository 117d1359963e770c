/*
 * Holds an image view and its ConstraintLayout as final fields with no observable fields tracked.
 * The constructor takes the root view first and the component last, unlike the other bindings
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding extends ViewDataBinding {
	public static final int ZERO;
	public final ImageView imageView;
	public final ConstraintLayout rootLayout;

	static {
		ZERO = 0;
	}

	public ImageLayoutBinding(View view, ImageView imageView, ConstraintLayout rootLayout, DataBindingComponent component) {
		super(component, view, 0);
		this.rootLayout = rootLayout;
		this.imageView = imageView;
	}
}
