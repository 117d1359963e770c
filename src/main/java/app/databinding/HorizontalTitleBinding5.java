/*
 * Abstract base binding that keeps one HorizontalTitleContentView as a final field set by the
 * subclass constructor. The zero local field count means no observable fields are tracked, and
 * DEFAULT_VALUE is always 0.
 */
package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.HorizontalTitleContentView;

public abstract class HorizontalTitleBinding5 extends androidx.databinding.ViewDataBinding {
    public HorizontalTitleBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, HorizontalTitleContentView titleContent) {
        super(bindingComponent, root, 0);
        this.titleContent = titleContent;
    }

    public static final int DEFAULT_VALUE;
    public final HorizontalTitleContentView titleContent;

    static {
        DEFAULT_VALUE = 0;
    }
}
