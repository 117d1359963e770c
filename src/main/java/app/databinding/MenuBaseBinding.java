/*
 * Holds an ImageView and five LinearLayouts passed in by a concrete binding, each in a final
 * field, and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class MenuBaseBinding extends ViewDataBinding {

    /**
     * Parameter order is the contract with subclasses; the five LinearLayouts share a type, so a
     * swap still compiles.
     */
    public MenuBaseBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView icon, LinearLayout rowA, LinearLayout rowB, LinearLayout rowC, LinearLayout rowD, LinearLayout rowE
    ) {
        // Zero local fields, so the library allocates no change listeners here.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.rowD = rowD;
        this.rowE = rowE;
    }

    // views
    public final ImageView icon;
    public final LinearLayout rowA;
    public final LinearLayout rowB;
    public final LinearLayout rowC;
    public final LinearLayout rowD;
    public final LinearLayout rowE;
}
