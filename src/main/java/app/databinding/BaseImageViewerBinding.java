/*
 * Base binding for an image viewer screen: a frame container, a plain ImageView and a
 * SubsamplingScaleImageView for zoomable large images. A subclass finds the views and passes them
 * in, and the superclass is told to track no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class BaseImageViewerBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;
  public final ImageView imageView;
  public final SubsamplingScaleImageView imageViewer;

  public BaseImageViewerBinding(DataBindingComponent bindingComponent, View rootView, FrameLayout frameContainer,
      ImageView imageView, SubsamplingScaleImageView imageViewer) {
    super(bindingComponent, rootView, 0);

    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.imageViewer = imageViewer;
  }
}
