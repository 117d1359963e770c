package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

public abstract class ImageLayoutBinding extends i_2 {
	public static final int ZERO;
	public final ImageView imageView;
	public final ConstraintLayout rootLayout;

	static {
		ZERO = 0;
	}

	/**
	 * Unlike its siblings, the component comes last and the image precedes the root layout.
	 */
	public ImageLayoutBinding(View view, ImageView imageView, ConstraintLayout rootLayout, c_2 component) {
		super(view, 0, component);
		this.rootLayout = rootLayout;
		this.imageView = imageView;
	}
}
