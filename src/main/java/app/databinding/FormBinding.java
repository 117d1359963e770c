/*
 * Holds the views of an input form as final references that a subclass supplies: a profile image,
 * a header and content layout, an input field with clear and eye icons, two side panels, a
 * remember check box, a confirm button and title and message texts. It adds no binding logic of
 * its own.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {
  public final ImageView clearIcon;
  
  public final Button confirmButton;
  
  public final ConstraintLayout contentLayout;
  
  public final EditText inputField;
  
  public final ConstraintLayout headerLayout;
  
  public final LinearLayout leftPanel;
  
  public final TextView messageText;
  
  public final LinearLayout rightPanel;
  
  public final ImageView eyeIcon;
  
  public final ImageView profileImage;
  
  public final CheckBox rememberCheck;
  
  public final TextView titleText;
  
  public FormBinding(DataBindingComponent bindingComponent, View root, ImageView profileImage, Button confirmButton, ConstraintLayout headerLayout, ConstraintLayout contentLayout, EditText inputField, ImageView clearIcon, ImageView eyeIcon, LinearLayout leftPanel, LinearLayout rightPanel, CheckBox rememberCheck, TextView titleText, TextView messageText) {
    // Zero observable fields go to the base class, so any reaction to changes has to live in the
    // subclass.
    super(bindingComponent, root, 0);
    this.profileImage = profileImage;
    this.confirmButton = confirmButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.eyeIcon = eyeIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.rememberCheck = rememberCheck;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
