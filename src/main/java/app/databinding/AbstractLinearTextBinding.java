/*
 * Holds a LinearLayout container and a label from one bound layout, plus a mutable viewModel of
 * type ViewerContentsTwoDepthUiState.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState;

public abstract class AbstractLinearTextBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final LinearLayout container;
    public final TextView label;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it; as a plain field,
     * assigning it does not request a rebind.
     */
    public ViewerContentsTwoDepthUiState viewModel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractLinearTextBinding(androidx.databinding.DataBindingComponent dataBindings, View root, LinearLayout container, TextView label) {
        super(dataBindings, root, 0);
        this.container = container;
        this.label = label;
    }
}
