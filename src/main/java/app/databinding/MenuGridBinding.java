/*
 * Abstract binding for a menu grid. It holds four row layouts, five labels and three dividers
 * fixed at construction, plus eleven mutable tab view fields that a subclass fills after this
 * constructor returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MenuGridBinding extends ViewDataBinding {
  // Views the kr detail screens read under these names (detail-bindfields.py).
  public android.widget.TextView tabInfoText;
  public android.widget.TextView tabContentText;
  public android.widget.TextView textViewTabContentsCount;
  public android.widget.TextView tabReviewText;
  public android.widget.TextView tabReviewCount;
  /**
   * These public fields stay null unless assigned; SettingsGridBinding sets them from slots 13
   * through 23 of its view array.
   */
  public android.view.View viewTabInfo;
  public android.view.View viewTabContents;
  public android.view.View viewTabReview;
  public android.view.View infoTab;
  public android.view.View contentTab;
  public android.view.View reviewTab;

    public static final int DEFAULT_VALUE = 0;

    /**
     * These fields are final and are set only in the constructor below, from the subclass's
     * arguments.
     */
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;

    public MenuGridBinding(DataBindingComponent component, View root, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, View dividerOne, View dividerTwo, View dividerThree) {
        // Zero tracked observable fields; the twelve views are only stored.
        super(component, root, 0);
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
    }
}
