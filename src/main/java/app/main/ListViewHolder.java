package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameContainerBinding;
import app.main.section.SectionView;

/**
 * The itemView is the container's rootView, while sectionView is the SectionView placed inside that
 * container.
 */
public final class ListViewHolder extends RecyclerView.ViewHolder {
	public final TabContentAdapter owner;
	public final SectionView sectionView;

	public ListViewHolder(TabContentAdapter owner, FrameContainerBinding containerBinding, SectionView sectionView) {
		super(containerBinding.getRoot());
		this.owner = owner;
		this.sectionView = sectionView;
	}
}
