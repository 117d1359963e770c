/*
 * Holds one row of the content detail list, wrapping the binding's root view and keeping both the
 * owning adapter and the binding itself for use when the row is bound.
 */
package app.detail2;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractProfileBinding;

public final class DetailViewHolder2 extends RecyclerView.ViewHolder {

    public final ContentDetailAdapter2 adapter;

    public final AbstractProfileBinding binding;

    public DetailViewHolder2(ContentDetailAdapter2 contentDetailAdapter2, AbstractProfileBinding abstractProfileBinding) {
        super(abstractProfileBinding.getRoot());
        this.adapter = contentDetailAdapter2;
        this.binding = abstractProfileBinding;
    }

}
