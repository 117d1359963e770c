/*
 * Abstract holder for the recommended-list layout. The constructor stores a RecyclerView, a title
 * TextView and a divider view with no observed local fields. inflate builds the binding from
 * fragment_detail_recommend_list, and the getter returns the divider under another name.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerListBinding2 extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;

    public final TextView textViewRecommend;

    public final View divider;

    public RecyclerListBinding2(androidx.databinding.DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView, TextView textViewRecommend, View divider) {
        super(dataBindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.textViewRecommend = textViewRecommend;
        this.divider = divider;
    }

    public static final int defaultIndex = 0;

    /**
     * Returns the binding that the default component creates for that layout, cast to this type.
     */
    public static RecyclerListBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_detail_recommend_list, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Name the recommend list reads this view by
    public View getViewHorizontalDivider() { return divider; }
}
