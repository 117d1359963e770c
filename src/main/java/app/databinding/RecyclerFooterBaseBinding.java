/*
 * Abstract binding holder for a list with a footer view, storing both in final fields and
 * inflating from layout_reading_history.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerFooterBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final RecyclerView recyclerView;
    /**
     * Typed as plain View, so a footer of any view class fits.
     */
    public final View footerView;

    public RecyclerFooterBaseBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
        , View footerView
    ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    /**
     * Returns the binding the data-binding mapper builds for layout_reading_history, cast to this
     * base; with attachToRoot false, root only supplies layout parameters.
     */
    public static RecyclerFooterBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_reading_history, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
