/*
 * Holds three row layouts and a divider as final references, plus a nullable FooterView in
 * viewModel that this class never sets; one getter exposes infoRow under another name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.main.section.FooterView;

public abstract class ThreeRowBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout emailRowHolder;
    @NonNull
    public final android.widget.LinearLayout infoRow;
    @NonNull
    public final android.widget.LinearLayout nameRowHolder;
    @NonNull
    public final android.view.View faqDivider;

    public ThreeRowBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , android.widget.LinearLayout emailRowHolder
        , android.widget.LinearLayout infoRow
        , android.widget.LinearLayout nameRowHolder
        , android.view.View faqDivider
        ) {
        // 0 observable local fields, so no data change triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.emailRowHolder = emailRowHolder;
        this.infoRow = infoRow;
        this.nameRowHolder = nameRowHolder;
        this.faqDivider = faqDivider;
    }

    public static final int NO_ID = 0;
    /**
     * Null until assigned from outside this class, so readers must handle null.
     */
    @Nullable
    public FooterView viewModel;

    // The name the footer reads its info row by.
    public android.widget.LinearLayout getLinearLayoutInfo() { return infoRow; }
}
