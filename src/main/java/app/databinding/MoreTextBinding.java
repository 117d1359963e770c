/*
 * Abstract binding for a row with three icons, a MoreTextView, two titles and a divider, kept in
 * final fields set by the constructor, plus a public non-final viewModel field of type
 * EpubHotHighlightChildRecordUiState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubHotHighlightChildRecordUiState;
import kr.co.quasanex.youngkangapp.common.view.MoreTextView;

public abstract class MoreTextBinding extends ViewDataBinding { 

  public MoreTextBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , ImageView chatIcon, ImageView checkIcon, ImageView imageView, MoreTextView moreTextView,
      TextView hotResultTitle, TextView settingTitle, View viewDivider) {
    super(_bindingComponent, _root, 0);
    // Parameter names do not match field names: chatIcon becomes leftIcon, hotResultTitle becomes
    // titleText and settingTitle becomes subtitleText.
    this.leftIcon = chatIcon;
    this.centerIcon = checkIcon;
    this.rightIcon = imageView;
    this.moreText = moreTextView;
    this.titleText = hotResultTitle;
    this.subtitleText = settingTitle;
    this.divider = viewDivider;
  }
  public final ImageView leftIcon;
  public final ImageView centerIcon;
  public final ImageView rightIcon;
  public final MoreTextView moreText;
  public final TextView titleText;
  public final TextView subtitleText;
  public final View divider;
  /**
   * Not final and not set by the constructor, so it stays null until assigned.
   */
  public EpubHotHighlightChildRecordUiState viewModel;
  public static final int DEFAULT_INDEX = 0;
}
