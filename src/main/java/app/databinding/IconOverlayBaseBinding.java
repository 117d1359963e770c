package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Base for a layered icon layout with three images, two dividers and an overlay view.
 */
public abstract class IconOverlayBaseBinding extends androidx.databinding.i_2 {
    public final ImageView iconView;
    public final ImageView logoView;
    public final ImageView badgeView;
    public final View topDivider;
    public final View bottomDivider;
    public final View overlayView;

    public IconOverlayBaseBinding(androidx.databinding.c_2 bindingComponent, View root, ImageView iconView, ImageView logoView, ImageView badgeView, View topDivider, View bottomDivider, View overlayView) {
        // Zero observable fields are tracked for this layout.
        super(root, 0, bindingComponent);
        this.iconView = iconView;
        this.logoView = logoView;
        this.badgeView = badgeView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.overlayView = overlayView;
    }

}
