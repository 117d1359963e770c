package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ConstraintRecyclerBinding;

/**
 * Holds a ConstraintRecyclerBinding row for CurationSectionAdapter, rooted at the binding's
 * rootView.
 */
public final class CurationViewHolder extends RecyclerView.ViewHolder {
	public final CurationSectionAdapter owner;
	public final ConstraintRecyclerBinding binding;

	public CurationViewHolder(CurationSectionAdapter owner, ConstraintRecyclerBinding binding) {
		super(binding.rootView);
		this.owner = owner;
		this.binding = binding;
	}
}
