package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.PlaceholderBinding2;

/**
 * Holds a PlaceholderBinding2 row for ActivityAdapter, rooted at the binding's rootView.
 */
public final class BannerPageViewHolder extends RecyclerView.ViewHolder {
    public final PlaceholderBinding2 binding;
    public final ActivityAdapter owner;

    public BannerPageViewHolder(ActivityAdapter activityAdapter, PlaceholderBinding2 placeholderBinding) {
        super(placeholderBinding.rootView);
        this.owner = activityAdapter;
        this.binding = placeholderBinding;
    }
}
