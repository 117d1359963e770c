/*
 * Base binding for a toggle header over a list: a content layout, an icon, a RecyclerView, a
 * header layout, a Switch and two texts. It tracks no observable fields. Its getters return the
 * same views under the names player screens use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseToggleListBinding extends ViewDataBinding {

  public final LinearLayout contentLayout;
  public final ImageView iconView;
  public final RecyclerView recyclerList;
  public final RelativeLayout headerLayout;
  /**
   * Declared as android.widget.Switch, so the subclass cast fails if the layout puts a switch
   * class that does not extend it at this id.
   */
  public final Switch toggleSwitch;
  public final TextView titleView;
  public final TextView subtitleView;

  public BaseToggleListBinding(DataBindingComponent bindingComponent, View rootView, LinearLayout contentLayout,
      ImageView iconView, RecyclerView recyclerList, RelativeLayout headerLayout, Switch toggleSwitch,
      TextView titleView, TextView subtitleView) {
    super(bindingComponent, rootView, 0);

    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.recyclerList = recyclerList;
    this.headerLayout = headerLayout;
    this.toggleSwitch = toggleSwitch;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  // Names the screens read these views by (scripts/player-bind-aliases.py)
  public android.widget.Switch getAutoPlaySwitch() { return toggleSwitch; }
  /**
   * Each alias returns a final field, so an alias and its field always point to the same view.
   */
  public ImageView getCloseButton() { return iconView; }
  public RecyclerView getPlayListRecyclerView() { return recyclerList; }
  public LinearLayout getBackgroundLayout() { return contentLayout; }
  public RelativeLayout getSeriesInfoLayout() { return headerLayout; }
}
