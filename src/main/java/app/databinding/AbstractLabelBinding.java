/*
 * Abstract binding for a label layout of one icon and one text view, each held in a final field
 * set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractLabelBinding extends ViewDataBinding {

    public AbstractLabelBinding(DataBindingComponent bindingComponent, View view
            , ImageView iconImage, TextView labelText) {
        super(bindingComponent, view, 0);
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    public final ImageView iconImage;

    public final TextView labelText;

    public static final int NO_ID = 0;

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImage() { return iconImage; }
    /**
     * Returns the same labelText instance as the field, so a change made through either name
     * affects one view.
     */
    public TextView getTitleText() { return labelText; }
}
