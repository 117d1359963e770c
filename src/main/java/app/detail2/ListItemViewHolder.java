/*
 * Wraps an already built view as a plain list row with no extra state.
 */
package app.detail2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public ListItemViewHolder(View view) {
        super(view);
    }
}
