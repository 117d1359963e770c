/*
 * Abstract binding base that keeps a single ViewPager2 given by a subclass and registers zero
 * observable fields, as fieldCount states.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBindingBase extends androidx.databinding.ViewDataBinding {

    public final ViewPager2 pager;

    public PagerBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.pager = pager;
    }

    public static final int fieldCount = 0;

}
