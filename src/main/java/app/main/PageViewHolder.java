/*
 * Wraps a CircleProgressBinding row for ActivityAdapter. The binding's root becomes the itemView,
 * and the owning adapter and the binding are kept as public final fields.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CircleProgressBinding;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final CircleProgressBinding binding;
    public final ActivityAdapter owner;

    public PageViewHolder(ActivityAdapter activityAdapter, CircleProgressBinding circleProgressBinding) {
        super(circleProgressBinding.getRoot());
        this.owner = activityAdapter;
        this.binding = circleProgressBinding;
    }
}
