/*
 * Row holder that only wraps the item view it is given, with no binding or adapter reference.
 */
package app.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder2 extends RecyclerView.ViewHolder {
    public PlainViewHolder2(View itemView) {
        super(itemView);
    }
}
