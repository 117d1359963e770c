/*
 * Abstract binding for a cover item. It stores a cover view, a container and two text views fixed
 * at construction, and exposes the text views under the names the profile star list uses.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.ContentsCoverWidthFixView;

public abstract class CoverItemBinding4 extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final ContentsCoverWidthFixView coverView;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    public CoverItemBinding4(DataBindingComponent component, View root, ContentsCoverWidthFixView coverView, LinearLayout container, TextView titleView, TextView subtitleView) {
        // Zero local fields, so no observable fields are tracked.
        super(component, root, 0);
        this.coverView = coverView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    // Names the profile star list reads these views by: the type label and the content title
    public TextView getTitleText() { return titleView; }
    /**
     * getTitleText() returns titleView and this returns subtitleView; both are the same objects as
     * the public fields.
     */
    public TextView getAuthorText() { return subtitleView; }
}
