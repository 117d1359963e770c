/*
 * Holds the link text view of a bottom message cell, set once at construction. inflate() builds it
 * from its layout with no parent and no attachment, so the caller must add the returned root to a
 * view group itself.
 */
package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class LinkTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final LinkTextView linkText;

    public LinkTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final LinkTextView linkText) {
        super(bindingComponent, root, 0);
        this.linkText = linkText;
    }

    public static LinkTextBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.cell_bottom_messsage, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
