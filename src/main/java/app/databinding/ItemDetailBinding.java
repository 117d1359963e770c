/*
 * Holds a ConstraintLayout, an image view and a text view as final fields, with no observable
 * fields tracked. Adds a mutable itemState for header UI state, which the constructor leaves null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState;

public abstract class ItemDetailBinding extends ViewDataBinding {
	public static final int ZERO;
	public final ImageView imageView;
	/**
	 * Not final and not set by the constructor, so it stays null until a caller assigns it.
	 */
	public ViewerContentsDepthHeaderUiState itemState;
	public final TextView textView;
	public final ConstraintLayout rootLayout;

	static {
		ZERO = 0;
	}

	public ItemDetailBinding(DataBindingComponent component, View view, ConstraintLayout rootLayout, ImageView imageView, TextView textView) {
		super(component, view, 0);
		this.rootLayout = rootLayout;
		this.imageView = imageView;
		this.textView = textView;
	}
}
