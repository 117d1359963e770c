/*
 * Abstract binding for a layout that combines an app bar, a recycler list and a Lottie animation,
 * keeping each of its views in a final field set once by the constructor. It holds no inflate
 * method and no binding logic, so subclasses or callers decide how the views are filled.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBinding2 extends ViewDataBinding {

  public AppBarListBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root
      , AppBarLayout appBarLayout, ImageView imageProfileView, ImageView imgLeft,
      LinearLayout llDropDown, LottieAnimationView lottieAnimationView, RecyclerView mainList,
      TextView tvProfileName, TextView tvTitle, View title) {
    super(_bindingComponent, _root, 0);
    // Parameter names and field names differ, so callers must use the field names: imgLeft is
    // stored as imageEnd, llDropDown as container and tvProfileName as titleText.
    this.appBar = appBarLayout;
    this.imageStart = imageProfileView;
    this.imageEnd = imgLeft;
    this.container = llDropDown;
    this.animationView = lottieAnimationView;
    this.recyclerView = mainList;
    this.titleText = tvProfileName;
    this.subtitleText = tvTitle;
    // The title parameter is a plain View and is kept as divider, not as a text field.
    this.divider = title;
  }
  public final AppBarLayout appBar;
  public final ImageView imageStart;
  public final ImageView imageEnd;
  public final LinearLayout container;
  public final LottieAnimationView animationView;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView subtitleText;
  public final View divider;
}
