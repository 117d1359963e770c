/*
 * Abstract base binding for a screen built from an AppBarLayout, a toolbar, a header view, a
 * TabLayout and a ViewPager2, plus logo, menu and share icons and two text views. Its one
 * constructor stores the twelve views in final public fields under shorter names. For example,
 * profileHeaderContainer becomes profileHeader and descTextView becomes subtitleText, so callers
 * must use the field names. It passes zero to the superclass, so no observable fields are watched,
 * and DEFAULT_VALUE is always 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public abstract class MainTabsBinding3 extends androidx.databinding.ViewDataBinding {
    public MainTabsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root,
            AppBarLayout appBar, ConstraintLayout profileHeaderContainer, ConstraintLayout mainContent,
            ImageView imageViewLogo, ImageView imageViewMenu, ImageView imageViewShare,
            TabLayout tabs, TextView titleTextView, TextView descTextView, Toolbar toolbar,
            HeaderView topHeaderView, ViewPager2 viewPager) {
        super(bindingComponent, root, 0);
        this.appBar = appBar;
        // Parameters are renamed as they are stored; mainContent becomes content and topHeaderView
        // becomes headerView.
        this.profileHeader = profileHeaderContainer;
        this.content = mainContent;
        this.logo = imageViewLogo;
        this.menuIcon = imageViewMenu;
        this.shareIcon = imageViewShare;
        this.tabs = tabs;
        this.titleText = titleTextView;
        this.subtitleText = descTextView;
        this.toolbar = toolbar;
        this.headerView = topHeaderView;
        this.pager = viewPager;
    }

    public static final int DEFAULT_VALUE;
    public final AppBarLayout appBar;
    public final ConstraintLayout profileHeader;
    public final ConstraintLayout content;
    public final ImageView logo;
    public final ImageView menuIcon;
    public final ImageView shareIcon;
    public final TabLayout tabs;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Toolbar toolbar;
    public final HeaderView headerView;
    public final ViewPager2 pager;

    static {
        DEFAULT_VALUE = 0;
    }
}
