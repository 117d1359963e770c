/*
 * Abstract base for an image viewer binding, keeping four final views: two ImageViews, a
 * SubsamplingScaleImageView and a HeaderView, each stored once by the constructor. Zero observable
 * fields are registered with ViewDataBinding, and the abstract rebinding methods are left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public abstract class ImageViewerBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BINDING_ALL = 0;

    public final ImageView thumbnailView;
    public final ImageView backgroundView;
    public final SubsamplingScaleImageView zoomView;
    public final HeaderView headerView;

    public ImageViewerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        ImageView thumbnailView, ImageView backgroundView,
        SubsamplingScaleImageView zoomView, HeaderView headerView) {
        super(bindingComponent, root, 0);
        this.thumbnailView = thumbnailView;
        this.backgroundView = backgroundView;
        this.zoomView = zoomView;
        this.headerView = headerView;
    }
}
