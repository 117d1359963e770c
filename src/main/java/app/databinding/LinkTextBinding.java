package app.databinding;

import android.view.View;

import kr.co.quasanex.youngkangapp.common.view.LinkTextView;

/**
 * Holds the single link text view for this layout; it binds no variables.
 */
public abstract class LinkTextBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final LinkTextView linkText;

    public LinkTextBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final LinkTextView linkText) {
        // 0 observable local fields, so no change callbacks come here.
        super(bindingComponent, root, 0);
        this.linkText = linkText;
    }
}
