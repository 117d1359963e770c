/*
 * Row holder for a RecyclerView list that keeps the adapter that created it and the view binding,
 * whose root view becomes the holder's item view.
 */
package app.home.adapter;

import app.databinding.ThumbTitleBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ReviewViewHolder extends ViewHolder {
    public final MultiTypeAdapter owner;
    public final ThumbTitleBinding binding;

    public ReviewViewHolder(MultiTypeAdapter multiTypeAdapter, ThumbTitleBinding thumbTitleBinding) {
        super(thumbTitleBinding.getRoot());
        this.owner = multiTypeAdapter;
        this.binding = thumbTitleBinding;
    }
}
