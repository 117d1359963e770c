/*
 * Abstract base binding holding a FlexboxLayout of tags and a count text view. A static inflate
 * builds the layout and wraps it in a FlexboxTagBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexTagsBinding2 extends androidx.databinding.ViewDataBinding {
    public FlexTagsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                            FlexboxLayout tagContainer, TextView countTexts) {
        super(bindingComponent, root, 0);
        this.tags = tagContainer;
        this.countText = countTexts;
    }

    public static final int DEFAULT_VALUE;
    public final FlexboxLayout tags;
    public final TextView countText;

    static {
        DEFAULT_VALUE = 0;
    }

    /** Inflates layout_category_hot, the title plus tag flexbox row. */
    public static FlexTagsBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Calls LayoutInflater and the FlexboxTagBinding constructor directly rather than
        // inflateInternal, so the returned object is always a FlexboxTagBinding.
        return new FlexboxTagBinding(inflater.inflate(kr.co.quasanex.youngkangapp.R.layout.layout_category_hot, root, attachToRoot));
    }
}
