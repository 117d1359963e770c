/*
 * Holds a header with an image, a title and a subtitle above a RecyclerView for a subclass, and
 * exposes the same views under the names its callers use; the 0 passed up means no fields are
 * observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutBinding
	extends androidx.databinding.ViewDataBinding
{
	public final ImageView image;
	public final RecyclerView recyclerView;
	public final RelativeLayout header;
	public final TextView title;
	public final TextView subtitle;

	public RecyclerLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ImageView image, RecyclerView recyclerView, RelativeLayout header, TextView title, TextView subtitle) {
		super(_bindingComponent, _root, 0);
		this.image = image;
		this.recyclerView = recyclerView;
		this.header = header;
		this.title = title;
		this.subtitle = subtitle;
	}

	// Names the screens read these views by (scripts/player-bind-aliases.py)
	public RecyclerView getRecyclerViewClip() { return recyclerView; }
	public TextView getTextViewTitle() { return title; }
	public TextView getTextViewClipTitle() { return subtitle; }
	/**
	 * The ImageView field image is the view callers treat as the close button.
	 */
	public ImageView getButtonClose() { return image; }
	public RelativeLayout getLayoutBackground() { return header; }
}
