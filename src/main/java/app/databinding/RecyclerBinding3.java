package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends i_2 {
	public static final int ZERO;
	public final RecyclerView recyclerView;

	static {
		ZERO = 0;
	}

	/**
	 * No observed fields; only the list is held.
	 */
	public RecyclerBinding3(c_2 component, View view, RecyclerView recyclerView) {
		super(view, 0, component);
		this.recyclerView = recyclerView;
	}
}
