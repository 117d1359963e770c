/*
 * Wraps a CardProgressBinding row for ActivityAdapter. The binding's root becomes the itemView,
 * and the owning adapter and the binding are kept as public final fields.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardProgressBinding;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final CardProgressBinding binding;
    public final ActivityAdapter owner;

    public TabViewHolder(ActivityAdapter activityAdapter, CardProgressBinding cardProgressBinding) {
        super(cardProgressBinding.getRoot());
        this.owner = activityAdapter;
        this.binding = cardProgressBinding;
    }
}
