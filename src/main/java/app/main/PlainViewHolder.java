/*
 * Wraps any given View as a RecyclerView row and keeps no binding or owner.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
