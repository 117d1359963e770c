package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Abstract holder for a layout with a single FrameLayout.
 */
public abstract class FrameBaseBinding extends androidx.databinding.i_2 {

    public final FrameLayout frameView;

    public FrameBaseBinding(androidx.databinding.c_2 bindingComponent, View root,
        FrameLayout frameView) {
        // No observable local fields.
        super(root, 0, bindingComponent);
        this.frameView = frameView;
    }
}
