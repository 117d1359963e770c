/*
 * Abstract holder for a form layout with a button, a text input, an icon and two text views,
 * stored as final fields that subclasses fill through this constructor. Passing 0 to the base
 * constructor means no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding3 extends ViewDataBinding {

    public FormBinding3(DataBindingComponent bindingComponent, View root, Button actionButton, EditText inputField, ImageView iconView, TextView labelView, TextView captionView) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.iconView = iconView;
        this.labelView = labelView;
        this.captionView = captionView;
    }

    public final Button actionButton;


    public final EditText inputField;


    public final ImageView iconView;


    public final TextView labelView;


    public final TextView captionView;

}
