/*
 * Wraps an ImageCardBinding row for CategoryAdapter. The binding's root is the itemView, and the
 * owning adapter and the binding are both kept.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageCardBinding;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
	public final CategoryAdapter owner;
	public final ImageCardBinding binding;

	public SectionViewHolder(CategoryAdapter owner, ImageCardBinding binding) {
		super(binding.getRoot());
		this.owner = owner;
		this.binding = binding;
	}
}
