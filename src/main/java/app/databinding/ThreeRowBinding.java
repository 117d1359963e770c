package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.section.FooterView;

/**
 * Holds three rows and a divider, plus an optional FooterView viewModel.
 */
public abstract class ThreeRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout rowOne;
    @NonNull
    public final android.widget.LinearLayout rowTwo;
    @NonNull
    public final android.widget.LinearLayout rowThree;
    @NonNull
    public final android.view.View rowDivider;

    public ThreeRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout rowOne
        , android.widget.LinearLayout rowTwo
        , android.widget.LinearLayout rowThree
        , android.view.View rowDivider
        ) {
        // Zero observable fields are registered.
        super(_bindingComponent, _root, 0);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowDivider = rowDivider;
    }

    public static final int NO_ID = 0;
    /**
     * May be null; nothing in this class sets it.
     */
    @Nullable
    public FooterView viewModel;
}
