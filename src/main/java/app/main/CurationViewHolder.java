package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListBinding2;

/**
 * Holds a ListBinding2 row (the curation card with its image and inner list) for CurationHolder,
 * rooted at the binding's root view.
 */
public final class CurationViewHolder extends RecyclerView.ViewHolder {
	public final CurationHolder adapter;
	public final ListBinding2 binding;

	public CurationViewHolder(CurationHolder adapter, ListBinding2 binding) {
		super(binding.getRoot());
		this.adapter = adapter;
		this.binding = binding;
	}
}
