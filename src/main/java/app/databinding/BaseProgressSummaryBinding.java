/*
 * Base binding for a progress summary card: an action button, a circular progress bar, an item
 * container, a title and six value text views. It has no layout variables and observes no fields,
 * so code that reads these fields fills the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.WelaaaCircleProgressBar;

public abstract class BaseProgressSummaryBinding extends ViewDataBinding {

  public static final int FLAG_NONE = 0;

  public final Button buttonAction;
  public final WelaaaCircleProgressBar progressBar;
  public final LinearLayout itemContainer;
  public final TextView titleView;
  /**
   * The six value views are numbered only by constructor position. The subclass decides which view
   * in the layout fills each one, so check its slot casts before reordering.
   */
  public final TextView firstValueView;
  public final TextView secondValueView;
  public final TextView thirdValueView;
  public final TextView fourthValueView;
  public final TextView fifthValueView;
  public final TextView sixthValueView;

  public BaseProgressSummaryBinding(DataBindingComponent bindingComponent, View rootView, Button buttonAction,
      WelaaaCircleProgressBar progressBar, LinearLayout itemContainer, TextView titleView,
      TextView firstValueView, TextView secondValueView, TextView thirdValueView,
      TextView fourthValueView, TextView fifthValueView, TextView sixthValueView) {
    super(bindingComponent, rootView, 0);

    this.buttonAction = buttonAction;
    this.progressBar = progressBar;
    this.itemContainer = itemContainer;
    this.titleView = titleView;
    this.firstValueView = firstValueView;
    this.secondValueView = secondValueView;
    this.thirdValueView = thirdValueView;
    this.fourthValueView = fourthValueView;
    this.fifthValueView = fifthValueView;
    this.sixthValueView = sixthValueView;
  }
}
