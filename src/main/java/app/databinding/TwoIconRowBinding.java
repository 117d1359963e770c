/*
 * Abstract binding holding two icons, their two containers and two text views, all final and set
 * by a subclass constructor, with no tracked observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoIconRowBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final TextView titleView;
    public final TextView subtitleView;

    public TwoIconRowBinding(DataBindingComponent component, View root, ImageView leftIcon, ImageView rightIcon, LinearLayout leftContainer, LinearLayout rightContainer, TextView titleView, TextView subtitleView) {
        // IconRowBinding passes these views from its view array and writes to them in its
        // executeBindings().
        super(component, root, 0);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
