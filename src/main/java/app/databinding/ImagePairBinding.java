/*
 * Holds two image views and two divider views as final fields for a paired-image layout. The
 * constructor stores them as given and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
	public final View firstDivider;
	public final ImageView firstImage;
	public final View secondDivider;
	public final ImageView secondImage;

	public ImagePairBinding(DataBindingComponent component, View view, ImageView firstImage, ImageView secondImage, View firstDivider, View secondDivider) {
		super(component, view, 0);
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.firstDivider = firstDivider;
		this.secondDivider = secondDivider;
	}
}
