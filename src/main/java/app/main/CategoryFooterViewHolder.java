/*
 * Row holder for a RecyclerView list: the row's view is the root of a RecyclerBinding8, and the
 * holder keeps that binding and the CategoryGridAdapter passed in, so bind code can reach both.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerBinding8;

public final class CategoryFooterViewHolder extends RecyclerView.ViewHolder {

    public final CategoryGridAdapter adapter;

    public final RecyclerBinding8 binding;

    public CategoryFooterViewHolder(CategoryGridAdapter adapter, RecyclerBinding8 binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

}
