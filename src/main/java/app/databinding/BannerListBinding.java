/*
 * Abstract binding base that keeps a RecyclerView, a title TextView and a divider View in final
 * fields; a subclass finds these views and passes them to the constructor, and no fields are
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BannerListBinding
extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView bannerList;
    public final View dividerView;
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public BannerListBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, TextView textView, View view2) {
        // The 0 tells ViewDataBinding that this binding observes no fields, which matches
        // LOCAL_FIELD_COUNT.
        super(dataBindingComponent, view, 0);
        this.bannerList = recyclerView;
        this.titleText = textView;
        this.dividerView = view2;
    }
}
