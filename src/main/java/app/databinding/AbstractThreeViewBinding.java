/*
 * Abstract binding base that stores three views of a layout, set once in the constructor. The
 * views are typed only as View, so any widget-specific call on them needs a cast.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractThreeViewBinding extends ViewDataBinding {
    public final View firstView;
    public final View secondView;
    public final View thirdView;

	public static final int defaultFlag = 0;

	public AbstractThreeViewBinding(DataBindingComponent bindingComponent, View rootLevel, View firstView, View secondView, View thirdView) {
		super(bindingComponent, rootLevel, 0);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
	}
}
