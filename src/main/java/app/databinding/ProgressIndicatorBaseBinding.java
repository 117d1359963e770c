package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.databinding.i_2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds a linear progress indicator, its text, an overlay and two layouts; no local observables.
 */
public abstract class ProgressIndicatorBaseBinding extends i_2 {
    public final LinearProgressIndicator progressIndicator;

    public final ConstraintLayout container;

    public final View overlay;

    public final ConstraintLayout contentLayout;

    public final TextView progressText;

    public ProgressIndicatorBaseBinding(c_2 bindingComponent, View root, ConstraintLayout container, ConstraintLayout contentLayout, LinearProgressIndicator progressIndicator, TextView progressText, View overlay) {
        // Zero local fields, so nothing is observed here.
        super(root, 0, bindingComponent);
        this.container = container;
        this.contentLayout = contentLayout;
        this.progressIndicator = progressIndicator;
        this.progressText = progressText;
        this.overlay = overlay;
    }
}
