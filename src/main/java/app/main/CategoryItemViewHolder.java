/*
 * Row holder whose item view is the root of a TextOnlyBinding; it keeps that binding and the
 * CategoryAdapter2 passed in for use when the row is bound.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextOnlyBinding;

public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter2 adapter;

    public final TextOnlyBinding binding;

    public CategoryItemViewHolder(CategoryAdapter2 adapter, TextOnlyBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
