/*
 * Holds a list row's data binding and the last position it was bound to. For card-action layouts,
 * it attaches click listeners to the root and the frame, each built from this holder and the
 * adapter.
 */
package app.browse;

import app.databinding.CardActionsBinding;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final androidx.databinding.ViewDataBinding binding;
    /**
     * Starts at -1, meaning no position has been bound yet.
     */
    public int boundPosition = -1;

    public ItemViewHolder(DownloadAdapter cardAdapter, androidx.databinding.ViewDataBinding binding) {
        // The binding's root view becomes this holder's itemView.
        super(binding.getRoot());
        this.binding = binding;
        // Click handlers are wired only for the card layout
        if (binding instanceof CardActionsBinding) {
            ((CardActionsBinding) binding).getRoot().setOnClickListener(new GroupToggleClickListener(this, cardAdapter));
            ((CardActionsBinding) binding).frame.setOnClickListener(new GroupToggleClickListener(cardAdapter, this));
        }
    }
}
