package app.browse;

import app.databinding.CardActionsBinding;

/**
 * Holds one list row binding and wires its clicks when the row is a card.
 */
public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final androidx.databinding.ViewDataBinding binding;
    public int position;

    public ItemViewHolder(CardAdapter cardAdapter, androidx.databinding.ViewDataBinding binding) {
        super(binding.i);
        this.binding = binding;
        // Click handlers are wired only for the card layout
        if (binding instanceof CardActionsBinding) {
            ((CardActionsBinding) binding).i.setOnClickListener(new CategoryAdapter(this, cardAdapter));
            ((CardActionsBinding) binding).frame.setOnClickListener(new CategoryAdapter(cardAdapter, this));
        }
    }
}
