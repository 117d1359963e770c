/*
 * Abstract binding whose only view is a MyReadingBannerView, with a factory that inflates
 * view_main_my_reading_banner through the default binding component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.library.MyReadingBannerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class MyReadingBannerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MyReadingBannerView bannerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public MyReadingBannerBinding(DataBindingComponent root, View rootView, MyReadingBannerView bannerView) {
        // No local fields are observed, so nothing in this binding triggers a rebind by itself.
        super(root, rootView, 0);
        this.bannerView = bannerView;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must add the
     * view.
     */
    public static MyReadingBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_my_reading_banner, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
