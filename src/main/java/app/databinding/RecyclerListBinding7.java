/*
 * Holds the RecyclerView of the fragment_total_banner layout and inflates that layout with the
 * default component. The constructor only stores the list view, and getRecyclerViewBanner()
 * returns that same field under another name.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerListBinding7 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final RecyclerView recyclerView;

    public RecyclerListBinding7(androidx.databinding.DataBindingComponent component, View rootView, RecyclerView recyclerView) {
        super(component, rootView, 0);
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding7 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged. With true the new view is added to root;
        // with false, root only supplies layout params.
        return inflateInternal(inflater, R.layout.fragment_total_banner, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public RecyclerView getRecyclerViewBanner() { return recyclerView; }
}
