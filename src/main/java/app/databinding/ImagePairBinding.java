package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

public abstract class ImagePairBinding extends i_2 {
	public final View firstDivider;
	public final ImageView firstImage;
	public final View secondDivider;
	public final ImageView secondImage;

	/**
	 * Dividers come after both images in the argument order.
	 */
	public ImagePairBinding(c_2 component, View view, ImageView firstImage, ImageView secondImage, View firstDivider, View secondDivider) {
		super(view, 0, component);
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.firstDivider = firstDivider;
		this.secondDivider = secondDivider;
	}
}
