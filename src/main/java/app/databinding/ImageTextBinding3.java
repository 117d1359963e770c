/*
 * Holds an image view and a text view as final fields for a binding that tracks no observable
 * fields; subclasses pass in the views they find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {
	public static final int ZERO;
	public final ImageView imageView;
	public final TextView textView;

	static {
		ZERO = 0;
	}

	public ImageTextBinding3(DataBindingComponent component, View view, ImageView imageView, TextView textView) {
		super(component, view, 0);
		this.imageView = imageView;
		this.textView = textView;
	}
}
