/*
 * Holds the views of the fragment_category_status screen. These include a toolbar with back and
 * search images, a tab area with a TabLayout and three cover tabs, a pager container, a list, and
 * several texts and dividers. The constructor assigns every reference once, and inflate builds the
 * binding from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class MainTabBinding extends ViewDataBinding {
    public final ConstraintLayout toolbarLayout;
    public final ImageView backImage;
    public final TextView subtitleText;
    public final View dividerTop;
    public final LinearLayout contentLayout;
    public final FrameLayout bottomContainer;
    public final TabLayout tabLayout;
    public final ConstraintLayout tabContainer;
    public final FrameLayout pagerContainer;
    public final ConstraintLayout rootLayout;
    public final TextView infoText;
    public final View dividerSide;
    public final TextView titleText;
    public final RecyclerView listView;
    public final ImageView searchImage;
    public final View dividerBottom;
    /**
     * Each tab is a nested CoverItemBinding, so its cover, title and author views are reached
     * through that binding rather than through fields here.
     */
    public final CoverItemBinding tabOne;
    public final CoverItemBinding tabTwo;
    public final CoverItemBinding tabThree;
    /**
     * Arguments are grouped by view type and differ from the field order above, so same-typed
     * arguments swapped in a call still compile and bind the wrong views.
     */
    public MainTabBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ConstraintLayout toolbarLayout
            , ConstraintLayout tabContainer, FrameLayout pagerContainer, ImageView backImage, ImageView searchImage
            , FrameLayout bottomContainer, CoverItemBinding tabOne, CoverItemBinding tabTwo
            , CoverItemBinding tabThree, LinearLayout contentLayout, RecyclerView listView
            , TabLayout tabLayout, TextView titleText, TextView subtitleText, TextView infoText
            , View dividerTop, View dividerBottom, View dividerSide) {
        // The 3 sizes the table of observed local fields to three entries.
        super(bindingComponent, root, 3);
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.tabContainer = tabContainer;
        this.pagerContainer = pagerContainer;
        this.backImage = backImage;
        this.searchImage = searchImage;
        this.bottomContainer = bottomContainer;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerSide = dividerSide;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    /**
     * Inflates fragment_category_status and returns it typed as this class; attachToRoot controls
     * whether root receives the inflated view.
     */
    public static MainTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_category_status, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
