package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Only imageView is kept as a field, even though the constructor also receives a
 * LottieAnimationView.
 */
public abstract class AbstractLottieBinding extends i_2 {
    public final ImageView imageView;

    public AbstractLottieBinding(c_2 bindingComponent, View rootLevel, ImageView imageView, LottieAnimationView animationView) {
        super(rootLevel, 0, bindingComponent);
        this.imageView = imageView;
    }
}
