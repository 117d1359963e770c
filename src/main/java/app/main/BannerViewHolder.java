/*
 * Wraps a BookListLayoutBindingBase row for PersonalizeSectionAdapter. The binding's root view
 * becomes the itemView, and the binding stays reachable for binding-time access.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BookListLayoutBindingBase;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
	public final BookListLayoutBindingBase binding;

	public BannerViewHolder(PersonalizeSectionAdapter parent, BookListLayoutBindingBase binding) {
		super(binding.getRoot());
		this.binding = binding;
	}
}
