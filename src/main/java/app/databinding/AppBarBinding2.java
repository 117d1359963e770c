/*
 * Holds typed references to the views of an app-bar layout with a title, subtitle, list and
 * divider, so subclasses and callers reach them without lookups. The constructor only stores the
 * views it is given and finds nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding2 extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final ConstraintLayout contentLayout;
    public final View dividerView;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public AppBarBinding2(androidx.databinding.DataBindingComponent component, View rootView, AppBarLayout appBarLayout,
                          ConstraintLayout contentLayout, RecyclerView recyclerView, TextView titleView,
                          TextView subtitleView, View dividerView) {
        // Passes zero as the count of observable local fields, so no field change is tracked for
        // this binding.
        super(component, rootView, 0);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

}
