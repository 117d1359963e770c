/*
 * Abstract binding for a tabbed list that holds its root layout, tab layout, RecyclerView,
 * progress bar and empty-state text. Getters expose three of those views again under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public abstract class TabListBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    /**
     * Holds the rootLayout constructor argument, not the root View that is passed to the
     * superclass.
     */
    public final ConstraintLayout root;

    public final TextView emptyText;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final com.google.android.material.tabs.TabLayout tabLayout;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The zero local field count means no observable fields are tracked; parameter order differs
     * from field order.
     */
    public TabListBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ProgressBar progressBar, RecyclerView recyclerView, com.google.android.material.tabs.TabLayout tabLayout, TextView emptyText) {
        super(bindingComponent, root, 0);
        this.root = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.emptyText = emptyText;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRecentZzimRecyclerview() { return recyclerView; }
    /**
     * getConstraintLayoutMessage returns the TextView emptyText; each getter returns the same
     * reference its field holds.
     */
    public TextView getConstraintLayoutMessage() { return emptyText; }
    public com.google.android.material.tabs.TabLayout getRecentZzimTab() { return tabLayout; }
}
