/*
 * Holds the single FrameLayout of the layout_category_top_100 layout and inflates it through the
 * default binding component. One more view is kept in no field and is looked up by id on each
 * request.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class FrameHolderBinding extends ViewDataBinding {
    /**
     * Zero: no observable fields are watched.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final android.widget.FrameLayout frame;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public FrameHolderBinding(DataBindingComponent bindingComponent, View root
        , FrameLayout frame
    ) {
        // Passes that zero field count to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.frame = frame;
    }

    public static FrameHolderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated root is added to root.
        return inflateInternal(inflater, R.layout.layout_category_top_100, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // The title view the settings toggle row reads, looked up by its id
    public View getRightTitleText() {
        // Searches the tree on every call and returns null if no view in it has that id.
        return getRoot().findViewById(R.id.right_title_text);
    }
}
