/*
 * View holder that binds a tinted-text layout to its item view and sends clicks on the binding's
 * root to a ClickActionListener built with this holder and 29.
 */
package app.ui.list;

import app.databinding.TintedTextBinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.choice.ClickActionListener;

import app.profile3.ActionLambda;

public final class BannerActionHolder extends ViewHolder {
    public final View view;
    public final TintedTextBinding binding;
    public final ActionLambda callback;

    public BannerActionHolder(View view, ActionLambda callback) {
        super(view);
        this.view = view;
        this.callback = callback;

        // The cast requires the view to have been inflated from the tinted-text layout.
        binding = (TintedTextBinding) androidx.databinding.DataBindingUtil.bind(view);
        binding.getRoot().setOnClickListener(new ClickActionListener(this, 29));
    }
}
