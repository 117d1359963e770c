/*
 * Wraps a CoverHeightBaseBinding row for MultiTypeAdapter. The binding's root is the itemView, and
 * the owning adapter and the binding are both kept for use at bind time.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CoverHeightBaseBinding;
import app.home.adapter.MultiTypeAdapter;

public final class ContentViewHolder extends RecyclerView.ViewHolder {
	public final MultiTypeAdapter owner;
	public final CoverHeightBaseBinding binding;

	public ContentViewHolder(MultiTypeAdapter owner, CoverHeightBaseBinding binding) {
		super(binding.getRoot());
		this.owner = owner;
		this.binding = binding;
	}
}
