/*
 * Abstract binding base that keeps one image view of a layout, set once in the constructor. It
 * declares no observable local fields, so the base binding watches nothing for it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieBinding extends ViewDataBinding {
    public final ImageView imageView;

    public AbstractLottieBinding(DataBindingComponent bindingComponent, View rootLevel, ImageView imageView, LottieAnimationView animationView) {
        super(bindingComponent, rootLevel, 0);
        this.imageView = imageView;
    }
}
