/*
 * Abstract binding that keeps one TextView, with a factory that inflates cell_chapter_ebook
 * through the default binding component.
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

public abstract class TextOnlyBinding3 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextOnlyBinding3(DataBindingComponent root, View rootView, TextView titleView) {
        super(root, rootView, 0);
        this.titleView = titleView;
    }

    public static TextOnlyBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Whatever binding that layout produces is returned as this type, so it must extend
        // TextOnlyBinding3.
        return inflateInternal(inflater, R.layout.cell_chapter_ebook, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
