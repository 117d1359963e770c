/*
 * Holds the six views of a view-pager screen, the app bar, content layout, list, title, toolbar
 * and pager, each assigned once in the constructor. It has no layout, inflate method or binding
 * pass; subclasses such as ViewPagerScreenBinding map the views and run the pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ViewPagerToolbarBinding extends ViewDataBinding {
    /**
     * Final fields: a subclass chooses each view once, through the constructor.
     */
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final RecyclerView list;
    public final TextView pageTitle;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public ViewPagerToolbarBinding(DataBindingComponent bindingComponent, View root
        , AppBarLayout appBar
        , ConstraintLayout contentLayout
        , RecyclerView list
        , TextView pageTitle
        , Toolbar toolbar
        , ViewPager2 viewPager
    ) {
        // Passes 0 observed fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.list = list;
        this.pageTitle = pageTitle;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
