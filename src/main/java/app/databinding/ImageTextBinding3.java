package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

public abstract class ImageTextBinding3 extends i_2 {
	/**
	 * Always 0, set in the static block rather than inline.
	 */
	public static final int ZERO;
	public final ImageView imageView;
	public final TextView textView;

	static {
		ZERO = 0;
	}

	public ImageTextBinding3(c_2 component, View view, ImageView imageView, TextView textView) {
		// The 0 passed here is the count of observed fields.
		super(view, 0, component);
		this.imageView = imageView;
		this.textView = textView;
	}
}
