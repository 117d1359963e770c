/*
 * Holds two constraint layouts, a thumbnail image and a label from one bound layout as final
 * fields, which subclasses fill once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractCardInfoBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ConstraintLayout container;
    public final ConstraintLayout details;
    public final TextView label;
    public final ImageView thumbnail;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractCardInfoBinding(androidx.databinding.DataBindingComponent dataBindings, View root, ConstraintLayout container, ConstraintLayout details, ImageView thumbnail, TextView label) {
        // Zero observed local fields, so no data change by itself marks this binding dirty.
        super(dataBindings, root, 0);
        this.container = container;
        this.details = details;
        this.thumbnail = thumbnail;
        this.label = label;
    }
}
