/*
 * Abstract binding with no bound variables that exposes a linear layout and two separator views
 * from its layout. The views are passed in through the constructor. inflate builds an instance
 * from the layout resource through the default binding component, and getViewProgress returns the
 * top separator.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class LinearSectionBinding extends androidx.databinding.ViewDataBinding {
    public final static int NO_FLAGS = 0;

    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    public final View separatorBottom;
    @androidx.annotation.NonNull
    public final View separatorTop;

    public LinearSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_,
        LinearLayout rootLayout, View separatorTop, View separatorBottom) {
        // The 0 tells the base class that there are no observable local fields to track.
        super(bindingComponent, root_, 0);
        this.rootLayout = rootLayout;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
    }

    public static LinearSectionBinding inflate(LayoutInflater inflater) {
        // Inflates view_horizontal_progress without a parent or attaching, so the caller adds the
        // root view itself.
        return inflateInternal(inflater, R.layout.view_horizontal_progress, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by.
    public View getViewProgress() { return separatorTop; }
}
