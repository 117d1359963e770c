package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Holds three plain views. defaultFlag is 0, and 0 is also what the constructor passes to super.
 */
public abstract class AbstractThreeViewBinding extends i_2 {
    public final View firstView;
    public final View secondView;
    public final View thirdView;

	public static final int defaultFlag = 0;

	public AbstractThreeViewBinding(c_2 bindingComponent, View rootLevel, View firstView, View secondView, View thirdView) {
		super(rootLevel, 0, bindingComponent);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
	}
}
