/*
 * Abstract binding for layout_category_main that holds a container, three RecyclerViews, a title
 * and a divider in final fields. Its inflate factory uses the default component and returns the
 * binding created for that layout, typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerListsBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout container;

    public final View divider;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerListsBinding(DataBindingComponent root, View rootView, ConstraintLayout container, RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, TextView titleView, View divider) {
        // The parameter order differs from field order: divider is passed last, after titleView.
        super(root, rootView, 0);
        this.container = container;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.titleView = titleView;
        this.divider = divider;
    }

    public static RecyclerListsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // If the layout's binding is not a RecyclerListsBinding, the generic return fails with
        // ClassCastException at the call site.
        return inflateInternal(inflater, R.layout.layout_category_main, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
