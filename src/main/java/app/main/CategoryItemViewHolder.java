package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TextOnlyBinding;

/**
 * Holds a text-only row and the adapter that created it.
 */
public final class CategoryItemViewHolder extends RecyclerView.ViewHolder {

    public final CategoryAdapter adapter2;

    public final TextOnlyBinding binding;

    /**
     * The view comes from binding.root, so the binding must already be inflated.
     */
    public CategoryItemViewHolder(CategoryAdapter adapter, TextOnlyBinding binding) {
        super(binding.root);
        this.adapter2 = adapter;
        this.binding = binding;
    }
}
