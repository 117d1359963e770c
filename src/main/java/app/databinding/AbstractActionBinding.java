/*
 * Abstract binding base that stores one button, one icon image and one frame of a layout in final
 * fields, and carries a public fragment model field for subclasses or callers to fill. Unlike the
 * sibling bases, its constructor takes the root view first and the binding component last.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.fragment.ResourceImageFragment;

public abstract class AbstractActionBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView iconView;
    public final FrameLayout frameView;

		public ResourceImageFragment model;

	public static final int defaultFlag = 0;

	public AbstractActionBinding(View rootLevel, Button actionButton, FrameLayout frameView, ImageView iconView, DataBindingComponent bindingComponent) {
        // Zero observable local fields, so the base binding registers no change listeners for this
        // layout.
        super(bindingComponent, rootLevel, 0);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.frameView = frameView;
	}
}
