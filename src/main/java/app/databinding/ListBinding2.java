/*
 * Holds a ConstraintLayout, an image view and a recycler view as final fields set once by the
 * constructor. The 0 given to the base means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding2 extends ViewDataBinding {
	public static final int ZERO;
	public final ImageView imageView;
	public final RecyclerView recyclerView;
	public final ConstraintLayout rootLayout;

	static {
		ZERO = 0;
	}

	public ListBinding2(DataBindingComponent component, View view, ConstraintLayout rootLayout, ImageView imageView, RecyclerView recyclerView) {
		super(component, view, 0);
		this.rootLayout = rootLayout;
		this.imageView = imageView;
		this.recyclerView = recyclerView;
	}
}
