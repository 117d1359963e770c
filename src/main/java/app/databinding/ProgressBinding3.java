/*
 * Abstract binding base for a layout with a frame, a content column and a progress bar. The
 * constructor stores the views and observes no fields, and inflate() builds the binding for
 * fragment_epub_search_dictionary through the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ProgressBinding3
extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;

    public ProgressBinding3(DataBindingComponent dataBindingComponent, View view, FrameLayout frameLayout, LinearLayout linearLayout, ProgressBar progressBar) {
        super(dataBindingComponent, view, 0);
        this.frameLayout = frameLayout;
        this.contentLayout = linearLayout;
        this.progressBar = progressBar;
    }

    /**
     * root supplies the layout params; when attachToRoot is true, the inflated view is also added
     * to it.
     */
    public static ProgressBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_epub_search_dictionary, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
