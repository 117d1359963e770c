/*
 * Wraps a RecyclerBaseBinding row for CurationAdapter. The binding's root becomes the itemView,
 * and the owning adapter and the binding are kept as public final fields.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.RecyclerBaseBinding;

public final class GridViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerBaseBinding binding;
    public final CurationAdapter owner;

    public GridViewHolder(CurationAdapter curationAdapter, RecyclerBaseBinding recyclerBaseBinding) {
        super(recyclerBaseBinding.getRoot());
        this.owner = curationAdapter;
        this.binding = recyclerBaseBinding;
    }
}
