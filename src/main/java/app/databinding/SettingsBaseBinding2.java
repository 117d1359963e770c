/*
 * Abstract binding for a settings layout. It stores seventeen views, eight of them SwitchCompat
 * toggles, in final fields assigned once by the constructor, and the base tracks no observable
 * local fields. It has no variables and no getters, so subclasses and callers reach each view
 * through its public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding2 extends ViewDataBinding {

  /**
   * The eight toggles share one type, so only their argument positions keep them in order: a
   * subclass that swaps two of them gets fields pointing at the other switch, with no error. The
   * three layouts are matched to their fields the same way, and so are the three text views.
   */
  public SettingsBaseBinding2(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout layout, ConstraintLayout contentLayout, ConstraintLayout headerLayout,
      ImageView imageView, AppCompatImageView iconView, LinearLayout linearLayout,
      SwitchCompat toggle1, SwitchCompat toggle2, SwitchCompat toggle3, SwitchCompat toggle4,
      SwitchCompat toggle5, SwitchCompat toggle6, SwitchCompat toggle7, SwitchCompat toggle8,
      TextView titleView, TextView subtitleView, TextView valueView) {
    super(_bindingComponent, _root, 0);
    this.layout = layout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.imageView = imageView;
    this.iconView = iconView;
    this.linearLayout = linearLayout;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.toggle3 = toggle3;
    this.toggle4 = toggle4;
    this.toggle5 = toggle5;
    this.toggle6 = toggle6;
    this.toggle7 = toggle7;
    this.toggle8 = toggle8;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  public final ConstraintLayout layout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final ImageView imageView;

  public final AppCompatImageView iconView;

  public final LinearLayout linearLayout;

  public final SwitchCompat toggle1;

  public final SwitchCompat toggle2;

  public final SwitchCompat toggle3;

  public final SwitchCompat toggle4;

  public final SwitchCompat toggle5;

  public final SwitchCompat toggle6;

  public final SwitchCompat toggle7;

  public final SwitchCompat toggle8;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView valueView;
}
