/*
 * Abstract binding holder for a page with one RecyclerView, with an inflate that builds the
 * binding for fragment_my_reading_status_contents.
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

public abstract class RecyclerPageBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final RecyclerView recyclerView;

    public RecyclerPageBaseBinding(DataBindingComponent bindingComponent, View root
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    /**
     * The result is cast to this base, so the mapper's binding for that layout must extend it or
     * the call fails with ClassCastException.
     */
    public static RecyclerPageBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_my_reading_status_contents, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
