package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a titled banner list with a divider.
 */
public abstract class BannerListBinding
extends i_2 {
    public static final int LOCAL_FIELD_COUNT;
    public final RecyclerView bannerList;
    public final View dividerView;
    public final TextView titleText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The divider comes last and is a plain View, so any view type fits it.
     */
    public BannerListBinding(c_2 dataBindingComponent, View view, RecyclerView recyclerView, TextView textView, View view2) {
        super(view, 0, dataBindingComponent);
        this.bannerList = recyclerView;
        this.titleText = textView;
        this.dividerView = view2;
    }
}
