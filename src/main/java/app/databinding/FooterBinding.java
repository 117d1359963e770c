/*
 * Holds the views of a clip row: an icon and a panel on each side and four text labels, which a
 * subclass finds and passes to the constructor. The getters expose them under the names the
 * screens use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBinding extends ViewDataBinding {
  public static final int sourceLayoutId = 0;
  
  public final ImageView leftIcon;
  
  public final LinearLayout leftPanel;
  
  public final TextView labelFour;
  
  public final TextView labelOne;
  
  public final TextView labelThree;
  
  public final TextView labelTwo;
  
  public final LinearLayout rightPanel;
  
  public final ImageView rightIcon;
  
  public FooterBinding(DataBindingComponent bindingComponent, View root, ImageView leftIcon, ImageView rightIcon, LinearLayout leftPanel, LinearLayout rightPanel, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour) {
    // Zero observable fields go to the base class, so no field change is tracked.
    super(bindingComponent, root, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  // Names the screens read these views by (scripts/player-bind-aliases.py)
  public android.widget.TextView getTextViewTitle() { return labelOne; }
  /**
   * The mapping is: labelOne is the title, labelTwo the teacher name, labelThree the play time,
   * labelFour the comment count, rightIcon the comment image, rightPanel the clip info, leftPanel
   * the comment layout and leftIcon the play state.
   */
  public android.widget.TextView getTextViewTeacherName() { return labelTwo; }
  public android.widget.TextView getTextViewPlayTime() { return labelThree; }
  public android.widget.LinearLayout getLayoutClipInfo() { return rightPanel; }
  public android.widget.TextView getTextViewCommentCount() { return labelFour; }
  public android.widget.ImageView getImageViewComment() { return rightIcon; }
  public android.widget.LinearLayout getLinearLayoutComment() { return leftPanel; }
  public android.widget.ImageView getViewPlayState() { return leftIcon; }
}
