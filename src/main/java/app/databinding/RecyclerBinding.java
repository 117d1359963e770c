/*
 * Holds the single RecyclerView of its layout and inflates that layout with the default binding
 * component. No observable slots are reserved.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public final RecyclerView recyclerView;
	public RecyclerBinding(androidx.databinding.DataBindingComponent component, View root, RecyclerView recyclerView) {
		super(component, root, 0);
		this.recyclerView = recyclerView;
	}

	/**
	 * With attachToRoot true the inflated view is added to root; with false, root only supplies
	 * layout params for the new view.
	 */
	public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.fragment_challenge_history, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
}
