/*
 * Abstract binding base for a list item with one icon and two text views. It also has a public
 * section field for the item's data; assigning that field does not by itself mark the binding
 * dirty or schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.Section;

public abstract class AbstractSectionItemBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;

        public Section section;

	public static final int defaultFlag = 0;

    public AbstractSectionItemBinding(DataBindingComponent bindingComponent, View rootLevel, ImageView iconView, TextView titleView, TextView subtitleView) {
		super(bindingComponent, rootLevel, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
	}
}
