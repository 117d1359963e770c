/*
 * Holds the itemContainer LinearLayout of the fragment_membership_join_galaxy_common layout and
 * offers two ways to reach it, both through the default binding component: bind for an already
 * inflated view and inflate for a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class LinearContainerBinding extends ViewDataBinding {
    /**
     * Zero: no observable fields are watched.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.LinearLayout itemContainer;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public LinearContainerBinding(DataBindingComponent bindingComponent, View root
        , LinearLayout itemContainer
    ) {
        // Passes that zero field count to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.itemContainer = itemContainer;
    }

    public static LinearContainerBinding bind(View view) {
        // Casts the binding the default component returns for the view to this class.
        return (LinearContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_membership_join_galaxy_common);
    }

    public static LinearContainerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root.
        return inflateInternal(inflater, R.layout.fragment_membership_join_galaxy_common, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns the same view as the itemContainer field.
     */
    public android.widget.LinearLayout getContainer() { return itemContainer; }
}
