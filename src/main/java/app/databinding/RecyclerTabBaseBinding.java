/*
 * Abstract binding for view_main_web_novel_week, holding a RecyclerView, a TabLayout, a text view
 * and a divider view. It has a static inflate that builds that layout through the default binding
 * component, declares no variables and observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerTabBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final TextView emptyText;
    public final View divider;

    static {
        // Fixed at 0 and not read here.
        LAYOUT_ID = 0;
    }

    public RecyclerTabBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, RecyclerView recyclerView, TabLayout tabLayout, TextView emptyText, View divider) {
        // Zero observed fields are registered.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    /**
     * Returns the binding that data binding creates for view_main_web_novel_week, cast to this
     * base type.
     */
    public static RecyclerTabBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_web_novel_week, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
