/*
 * Holds the views of the fragment_main_view layout, namely a root ConstraintLayout, an image, a
 * pull-to-refresh layout and a list, and inflates that layout with the default component. Its
 * getters hand back these same fields under the callers' names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SwipeRecyclerBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final ImageView emptyImageView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final SwipeRefreshLayout refreshLayout;

    public SwipeRecyclerBinding(androidx.databinding.DataBindingComponent component, View rootView,
                                ConstraintLayout rootLayout, ImageView emptyImageView,
                                SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(component, rootView, 0);
        this.rootLayout = rootLayout;
        this.emptyImageView = emptyImageView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * root and attachToRoot go straight to inflateInternal: true adds the view to root, and false
     * uses root only for layout params.
     */
    public static SwipeRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_main_view, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public SwipeRefreshLayout getRvRefresh() { return refreshLayout; }
    /**
     * getImageViewScrollTop() gives emptyImageView, the image argument, and
     * getConstraintLayoutFreeMembership() gives rootLayout, the first view argument.
     */
    public ImageView getImageViewScrollTop() { return emptyImageView; }
    public ConstraintLayout getConstraintLayoutFreeMembership() { return rootLayout; }

    // The name the home tab pages read the pull-to-refresh layout by.
    public SwipeRefreshLayout getSwipeRefresh() { return refreshLayout; }
}
