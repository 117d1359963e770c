/*
 * Holds one recycler view as a final field. Offers inflate(), which creates the curation fragment
 * layout with the default component and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerBinding3 extends ViewDataBinding {
	public static final int ZERO;
	public final RecyclerView recyclerView;

	static {
		ZERO = 0;
	}

	public RecyclerBinding3(DataBindingComponent component, View view, RecyclerView recyclerView) {
		super(component, view, 0);
		this.recyclerView = recyclerView;
	}

	/**
	 * The generic result of inflateInternal is cast on return, so the layout must map to a
	 * RecyclerBinding3 subclass or a ClassCastException follows.
	 */
	public static RecyclerBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.fragment_curation, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
}
