/*
 * Keeps typed handles to one layout's button, icon image and title text, so callers use fields
 * instead of looking views up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActionItemBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public ActionItemBinding(DataBindingComponent bindingComponent, View root, Button actionButton, ImageView iconImage
            , TextView titleText) {
        // The 0 is the count of observed local fields, so no observable object can mark this
        // binding dirty.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}
