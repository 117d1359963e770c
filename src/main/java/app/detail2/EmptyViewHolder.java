/*
 * Wraps a view as a list row with no content of its own, binding it through data binding and
 * exposing the root view.
 */
package app.detail2;

import app.databinding.EmptyBinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final View root;

    public EmptyViewHolder(View view) {
        super(view);
        this.root = view;
        EmptyBinding2 binding = (EmptyBinding2) androidx.databinding.DataBindingUtil.bind(view);
    }
}
