/*
 * Wraps a CoverHeightBaseBinding row for ContentsAdapter2. The binding's root is the itemView, and
 * the owning adapter and the binding are both kept.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CoverHeightBaseBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public final ContentsAdapter2 owner;
	public final CoverHeightBaseBinding binding;

	public ItemViewHolder(ContentsAdapter2 owner, CoverHeightBaseBinding binding) {
		super(binding.getRoot());
		this.owner = owner;
		this.binding = binding;
	}
}
