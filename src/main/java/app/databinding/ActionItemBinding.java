package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds button, icon and title; it declares no variables.
 */
public abstract class ActionItemBinding extends i_2 {
    public final Button actionButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public ActionItemBinding(c_2 bindingComponent, View root, Button actionButton, ImageView iconImage
            , TextView titleText) {
        // Zero observable local fields.
        super(root, 0, bindingComponent);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
