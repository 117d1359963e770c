/*
 * Abstract binding holding a TabLayout and a ViewPager2 for the fragment_my_reading_status layout.
 * It has a static inflate that builds that layout through the default binding component, and it
 * declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class TabPagerBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int LAYOUT_ID;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    static {
        // Fixed at 0 and not read in this class.
        LAYOUT_ID = 0;
    }

    public TabPagerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TabLayout tabLayout, ViewPager2 viewPager) {
        // Zero observed fields are registered.
        super(bindingComponent, root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the binding that data binding creates for fragment_my_reading_status, cast to this
     * base type.
     */
    public static TabPagerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_my_reading_status, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
