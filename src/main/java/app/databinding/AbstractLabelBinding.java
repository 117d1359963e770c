package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Binding for an icon with a label. It observes no local fields, so the superclass is given 0.
 */
public abstract class AbstractLabelBinding extends i_2 {

    public AbstractLabelBinding(c_2 bindingComponent, View view
            , ImageView iconImage, TextView labelText) {
        super(view, 0, bindingComponent);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public final ImageView iconImage;

    public final TextView labelText;

    public static final int NO_ID = 0;

}
