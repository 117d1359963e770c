/*
 * Holds an icon, an animation view and two text views for a subclass to bind. The constructor
 * stores them as given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieTextBinding extends androidx.databinding.ViewDataBinding {

	public final ImageView icon;
	public final LottieAnimationView animation;
	public final TextView title;
	public final TextView subtitle;
	public LottieTextBinding(androidx.databinding.DataBindingComponent component, View view, ImageView icon,
			LottieAnimationView animation, TextView title, TextView subtitle) {
		// Zero local field slots, because nothing observable is registered.
		super(component, view, 0);
		this.icon = icon;
		this.animation = animation;
		this.title = title;
		this.subtitle = subtitle;
	}
}
