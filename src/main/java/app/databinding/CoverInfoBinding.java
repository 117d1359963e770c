/*
 * Holds a cover view and four text views for title, author, publisher and price from one layout as
 * final references that a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;

public abstract class CoverInfoBinding extends ViewDataBinding {
  public final TextView authorView;
  
  public final ContentsCoverWidthFixView coverView;
  
  public final TextView priceView;
  
  public final TextView publisherView;
  
  public final TextView titleView;
  
  public CoverInfoBinding(DataBindingComponent bindingComponent, View root, ContentsCoverWidthFixView coverView, TextView titleView, TextView authorView, TextView publisherView, TextView priceView) {
    // Zero observable fields go to the base class, so no field change callbacks are tracked here.
    super(bindingComponent, root, 0);
    this.coverView = coverView;
    this.titleView = titleView;
    this.authorView = authorView;
    this.publisherView = publisherView;
    this.priceView = priceView;
  }
}
