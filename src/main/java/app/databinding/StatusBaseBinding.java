/*
 * Holds a ConstraintLayout, an ImageView and three TextViews passed in by a concrete binding, plus
 * a public EpubFontBoxUiState field that starts null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import epub.ui.state.EpubFontBoxUiState;

public abstract class StatusBaseBinding extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and is
     * read from the class at run time.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    public StatusBaseBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout container, ImageView icon, TextView title, TextView subtitle, TextView badge
    ) {
        // Zero local fields, so no observable-field listeners are allocated.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    // views
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView badge;
    // variables
    public EpubFontBoxUiState viewModel;
}
