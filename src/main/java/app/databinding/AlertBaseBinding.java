/*
 * Holds the views of the layout_viewer_alert layout and the AlertState they show. setState stores
 * the state and calls invalidateAll, which the concrete subclass overrides to mark itself dirty
 * and schedule executeBindings, where the state is read. inflate builds the binding with no parent
 * and without attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.common.view.AlertState;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AlertBaseBinding extends ViewDataBinding {
    /**
     * Zero observable local fields. The constructor passes the literal 0 to ViewDataBinding, so
     * keep the two in step if either changes.
     */
    public static final int LOCAL_FIELD_COUNT;

    public final ImageView arrow;

    public final ConstraintLayout container;

    public final ImageView icon;

    public final TextView content;

    public final TextView title;

    /**
     * Writing this field directly skips invalidateAll, so the views keep their old values until
     * something else asks for a rebind. setState does both steps.
     */
    public AlertState mState;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order (icon, arrow, container, content, title) differs from the field order
     * above, so a subclass must pass the views in this order.
     */
    public AlertBaseBinding(DataBindingComponent bindingComponent, View root, ImageView icon, ImageView arrow, ConstraintLayout container, TextView content, TextView title) {
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.arrow = arrow;
        this.container = container;
        this.content = content;
        this.title = title;
    }

    public static AlertBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.layout_viewer_alert, null, false,
                DataBindingUtil.getDefaultComponent());
    }

    public AlertState getState() {
        return mState;
    }

    public void setState(AlertState state) {
        this.mState = state;
        invalidateAll();
    }
}
