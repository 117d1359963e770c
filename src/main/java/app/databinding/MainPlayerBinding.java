/*
 * Abstract binding holding the views of a tabbed player screen: app bar, toolbar, title and
 * subtitle, tab container and tabs, a pager, a bottom controller and the content layout. The
 * constructor only stores the nine views it receives and tells the base class that no observable
 * fields are tracked. Subclasses map the views and supply the rebind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView;

public abstract class MainPlayerBinding extends androidx.databinding.ViewDataBinding {
    public final AppBarLayout appBar;
    public final ConstraintLayout contentLayout;
    public final BottomControllerView playerController;
    public final ViewPager2 pager;
    public final LinearLayout tabContainer;
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Toolbar toolbar;

    /**
     * Parameter order is not field order: the pager comes last, after the toolbar, so subclasses
     * must pass views in this order.
     */
    public MainPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, BottomControllerView bottomControllerView, LinearLayout linearLayout, TabLayout tabs, TextView textView, TextView textView2, Toolbar toolbarView, ViewPager2 viewPager2) {
        super(bindingComponent, view, 0);
        this.appBar = appBarLayout;
        this.contentLayout = constraintLayout;
        this.playerController = bottomControllerView;
        this.tabContainer = linearLayout;
        this.tabLayout = tabs;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.toolbar = toolbarView;
        this.pager = viewPager2;
    }
}
