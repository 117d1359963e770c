/*
 * Abstract binding for an icon grid that holds six icon images, a divider and the root constraint
 * layout, along with a ColorSetBase view model field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import theme.ColorSetBase;

public abstract class IconGridBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final AppCompatImageView iconSix;

    public final AppCompatImageView iconFive;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconTwo;

    public final View divider;

    public final AppCompatImageView iconFour;

    public final ConstraintLayout root;

    public ColorSetBase mViewModel;

    static {
        NO_FLAGS = 0;
    }

    /**
     * The root View goes to the superclass, while rootLayout is stored in the field also named
     * root. The zero local field count means no observable fields are tracked, and mViewModel is
     * not set here, so it stays null until something assigns it.
     */
    public IconGridBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, AppCompatImageView iconOne, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix, View divider) {
        super(bindingComponent, root, 0);
        this.root = rootLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.divider = divider;
    }
}
