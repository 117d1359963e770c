/*
 * Abstract binding holding a horizontal progress bar, with an inflate helper that builds its
 * layout through DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ProgressBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final ProgressBar progressBar;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The zero local field count means no observable fields are tracked.
     */
    public ProgressBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it.
     */
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_horizontal_progress_bar, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
