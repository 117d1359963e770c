/*
 * Holds the views of an app bar layout for a ViewDataBinding: a subclass passes in views it has
 * already found, and the constructor stores each one in a final public field, with zero observed
 * fields given to the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;
  public final Button actionButton;
  public final CheckBox checkBoxLeaveMyReview;
  public final ImageView imageView;
  /**
   * Both list and recyclerView are set from the same RecyclerView argument, so they always refer
   * to one view.
   */
  public final RecyclerView list;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView countView;
  public final TextView textViewEmpty;
  public final Toolbar toolbar;
  public final RecyclerView recyclerView;

  public AppBarBinding(DataBindingComponent component, View view, AppBarLayout appBarLayout,
      Button button, CheckBox checkBoxLeaveMyReview, ImageView imageView, RecyclerView recyclerView,
      TextView textView, TextView textView2, TextView textView3, TextView textView4,
      Toolbar toolbar, View view2) {
    // The 0 is the number of local field observers the base class sets up; this binding tracks
    // none.
    super(component, view, 0);
    this.appBarLayout = appBarLayout;
    this.actionButton = button;
    this.checkBoxLeaveMyReview = checkBoxLeaveMyReview;
    this.imageView = imageView;
    this.list = recyclerView;
    this.titleView = textView;
    this.subtitleView = textView2;
    this.countView = textView3;
    this.textViewEmpty = textView4;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }
}
