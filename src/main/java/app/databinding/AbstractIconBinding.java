package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds a single icon view. The second super argument is 0.
 */
public abstract class AbstractIconBinding extends i_2 {
    public final ImageView iconView;

    public AbstractIconBinding(c_2 bindingComponent, View rootLevel, ImageView iconView) {
		super(rootLevel, 0, bindingComponent);
        this.iconView = iconView;
	}
}
