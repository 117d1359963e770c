/*
 * Abstract binding that holds an icon view and a container fixed at construction, plus a public,
 * mutable LorsaVioSortBottomDialog reference.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.user_activity.LorsaVioSortBottomDialog;

public abstract class EpubViewModel extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout container;
    /**
     * This field is not final and not set by the constructor, so it stays null until a caller
     * assigns it.
     */
    public LorsaVioSortBottomDialog viewModel;

    public EpubViewModel(DataBindingComponent component, View root, ImageView iconView, LinearLayout container) {
        super(component, root, 0);
        this.iconView = iconView;
        this.container = container;
    }
}
