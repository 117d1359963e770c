/*
 * Holds the RecyclerView of the fragment_open_source_license layout and inflates that layout
 * through inflateInternal with the default component. The constructor stores the list view and
 * observes no fields.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerBinding7 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;

    public final RecyclerView recyclerView;

    public RecyclerBinding7(androidx.databinding.DataBindingComponent component, View rootView, RecyclerView recyclerView) {
        super(component, rootView, 0);
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinding7 inflate(LayoutInflater inflater) {
        // Inflates with no parent and unattached. The layout's registered binding must be a
        // RecyclerBinding7 subclass for the return to succeed.
        return inflateInternal(inflater, R.layout.fragment_open_source_license, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
