/*
 * Row holder whose item view is the root of an IconItemBinding; it keeps that binding and the
 * CategoryAdapter2 passed in for use when the row is bound.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconItemBinding;

public final class CategoryHeaderViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter2 adapter;

    public final IconItemBinding binding;

    public CategoryHeaderViewHolder(CategoryAdapter2 adapter, IconItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
