/*
 * Holds a container, a content layout, a linear progress indicator with its text, and an overlay
 * view, all fixed at construction with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressIndicatorBaseBinding extends ViewDataBinding {
    public final LinearProgressIndicator progressIndicator;

    public final ConstraintLayout container;

    public final View overlay;

    public final ConstraintLayout contentLayout;

    public final TextView progressText;

    /**
     * The parameter order (container, content layout, indicator, text, overlay) is the order a
     * subclass must pass the views in.
     */
    public ProgressIndicatorBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout container, ConstraintLayout contentLayout, LinearProgressIndicator progressIndicator, TextView progressText, View overlay) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.contentLayout = contentLayout;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.overlay = overlay;
    }

    // Names the callers read these views by.
    public ConstraintLayout getAdContainer() { return container; }
}
