/*
 * Abstract binding base for a layout whose only named view is one image, stored once at
 * construction with no observable local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconBinding extends ViewDataBinding {
    public final ImageView iconView;

    public AbstractIconBinding(DataBindingComponent bindingComponent, View rootLevel, ImageView iconView) {
		super(bindingComponent, rootLevel, 0);
        this.iconView = iconView;
	}
}
