/*
 * Holds a TextView and a plain View handed in by a concrete binding, and inflates its layout
 * through the library.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class TextBaseBinding extends ViewDataBinding {

    /**
     * Assigned in the static block, so it is not a compile-time constant and callers read it at
     * run time.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    public TextBaseBinding(DataBindingComponent _bindingComponent, View _root
        , TextView titleView, View divider
    ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.divider = divider;
    }

    // views
    public final TextView titleView;
    public final View divider;

    public static TextBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates cell_chapter_title; the binding made for that layout must extend this class.
        return inflateInternal(inflater, R.layout.cell_chapter_title, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
