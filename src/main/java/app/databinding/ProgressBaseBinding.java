/*
 * Abstract binding holding the ten views of a progress layout: a container, a horizontal progress
 * bar, four image views and four text views, all final and set once by the constructor. The
 * getters below give screens other names for these fields. Each getter returns a field directly,
 * so it never creates or looks up a view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.HorizontalProgressBar;

public abstract class ProgressBaseBinding extends ViewDataBinding {

  /**
   * The four image views share one type, and so do the four text views, so a subclass that passes
   * them in a different order gets swapped fields with no error at run time.
   */
  public ProgressBaseBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout layout, HorizontalProgressBar progressBar, ImageView leftIcon,
      ImageView rightIcon, ImageView topIcon, ImageView bottomIcon, TextView labelView,
      TextView valueView, TextView captionView, TextView footerView) {
    super(_bindingComponent, _root, 0);
    this.layout = layout;
    this.progressBar = progressBar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.labelView = labelView;
    this.valueView = valueView;
    this.captionView = captionView;
    this.footerView = footerView;
  }

  public final ConstraintLayout layout;

  public final HorizontalProgressBar progressBar;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView topIcon;

  public final ImageView bottomIcon;

  public final TextView labelView;

  public final TextView valueView;

  public final TextView captionView;

  public final TextView footerView;

  // Names the screens read these views by (scripts/mine-bind-aliases.py)
  public ImageView getImageViewChallengeBadgeThumbnail() { return leftIcon; }
  public ImageView getImageViewGradation() { return rightIcon; }
  public ImageView getImageViewInfo() { return topIcon; }
  public ImageView getImageViewLogo() { return bottomIcon; }
  public TextView getTextViewAchievedAt() { return labelView; }
  public TextView getTextViewBadgeCount() { return valueView; }
  public TextView getTextViewBadgeSubTitle() { return footerView; }
  public TextView getTextViewChallengeBadgeTitle() { return captionView; }
  /**
   * getViewBackground returns the container that was passed as layout.
   */
  public ConstraintLayout getViewBackground() { return layout; }
}
