/*
 * Abstract binding base that keeps a single RecyclerView for the main curation list layout and
 * registers zero observable fields. inflate passes the parent and attach flag to the library,
 * which builds the concrete binding for that layout and returns it typed as this base.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int BINDING_ALL = 0;

    public final RecyclerView recyclerView;

    public RecyclerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        RecyclerView recyclerView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }

    public static RecyclerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_curation_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
