package app.main;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonBinding3;

/**
 * Holds a ButtonBinding3 row for ActivityAdapter, rooted at the binding's rootView.
 */
public final class BannerPageViewHolder extends RecyclerView.ViewHolder {
    public final ButtonBinding3 binding;
    public final ActivityAdapter owner;

    public BannerPageViewHolder(ActivityAdapter activityAdapter, ButtonBinding3 placeholderBinding) {
        super(placeholderBinding.getRoot());
        this.owner = activityAdapter;
        this.binding = placeholderBinding;
    }
}
