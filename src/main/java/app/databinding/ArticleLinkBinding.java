/*
 * Keeps final references to a thumbnail image, a link text view and a title text view of one
 * inflated layout, and inflates that layout with the binding library's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ArticleLinkBinding extends ViewDataBinding {
  public static final int sourceLayoutId = 0;
  
  public final ImageView thumbnail;
  
  public final LinkTextView linkText;
  
  public final TextView titleText;
  
  public ArticleLinkBinding(DataBindingComponent bindingComponent, View root, ImageView thumbnail, LinkTextView linkText, TextView titleText) {
    // The zero given to the base class is its count of observable fields, so no field change
    // callback is wired up here.
    super(bindingComponent, root, 0);
    this.thumbnail = thumbnail;
    this.linkText = linkText;
    this.titleText = titleText;
  }

  /**
   * inflateInternal's result is cast to ArticleLinkBinding on return, so the binding class
   * registered for dialog_description has to extend this class.
   */
  public static ArticleLinkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.dialog_description, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
