package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Abstract holder for an image viewer layout. It holds a plain image view and a subsampling viewer
 * in a frame.
 */
public abstract class BaseImageViewerBinding extends i_2 {

  public final FrameLayout frameContainer;
  public final ImageView imageView;
  public final SubsamplingScaleImageView imageViewer;

  public BaseImageViewerBinding(c_2 bindingComponent, View rootView, FrameLayout frameContainer,
      ImageView imageView, SubsamplingScaleImageView imageViewer) {
    // Zero observed local fields.
    super(rootView, 0, bindingComponent);

    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.imageViewer = imageViewer;
  }
}
