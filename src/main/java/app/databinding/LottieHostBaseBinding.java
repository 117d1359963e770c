/*
 * Abstract binding base that keeps six final views for a layout built around a Lottie animation: a
 * root ConstraintLayout, a bottom LinearLayout, the LottieAnimationView, a NestedScrollableHost, a
 * FrameLayout for content and a badge TextView. The constructor stores them in parameter order and
 * registers zero observable fields with ViewDataBinding, leaving the abstract rebinding methods to
 * a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.quasanex.youngkangapp.epub.ui.NestedScrollableHost;

public abstract class LottieHostBaseBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout bottomBar;
    public final LottieAnimationView animationView;
    public final NestedScrollableHost scrollHost;
    public final FrameLayout contentFrame;
    public final TextView badgeText;

    public LottieHostBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ConstraintLayout rootLayout, LinearLayout bottomBar,
        LottieAnimationView animationView, NestedScrollableHost scrollHost,
        FrameLayout contentFrame, TextView badgeText) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.bottomBar = bottomBar;
        this.animationView = animationView;
        this.scrollHost = scrollHost;
        this.contentFrame = contentFrame;
        this.badgeText = badgeText;
    }
}
