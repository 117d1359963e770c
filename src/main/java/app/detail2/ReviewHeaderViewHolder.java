/*
 * Wraps the review list header row, binding its view and sending clicks on its action button to a
 * click dispatcher built with the review adapter and action code 10.
 */
package app.detail2;

import app.ui.actions.ClickActionDispatcher;
import app.databinding.BaseButtonBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ReviewHeaderViewHolder extends RecyclerView.ViewHolder {
    public final View root;

    public ReviewHeaderViewHolder(ReviewAdapter adapter, View view) {
        super(view);
        this.root = view;
        BaseButtonBinding baseButtonBinding = (BaseButtonBinding) androidx.databinding.DataBindingUtil.bind(view);
        baseButtonBinding.actionButton.setOnClickListener(new ClickActionDispatcher(adapter, 10));
    }
}
