/*
 * Abstract binding that holds three image views and three plain views (two dividers and an
 * overlay). It has no layout variables, no layout id and no inflate helper, so a subclass must
 * supply every view through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

public abstract class IconOverlayBaseBinding extends androidx.databinding.ViewDataBinding {
    public final ImageView iconView;
    public final ImageView logoView;
    public final ImageView badgeView;
    public final View topDivider;
    public final View bottomDivider;
    public final View overlayView;

    public IconOverlayBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ImageView iconView, ImageView logoView, ImageView badgeView, View topDivider, View bottomDivider, View overlayView) {
        // Zero observed fields, so this base registers no change callbacks.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.logoView = logoView;
        this.badgeView = badgeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.overlayView = overlayView;
    }

}
