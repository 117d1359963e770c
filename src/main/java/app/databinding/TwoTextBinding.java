/*
 * Holds two text views for the hot keyword cell as final fields, with an inflate helper and
 * getters under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class TwoTextBinding extends ViewDataBinding {
	public static final int ZERO;
	public final TextView firstText;
	public final TextView secondText;

	static {
		ZERO = 0;
	}

	public TwoTextBinding(DataBindingComponent component, View view, TextView firstText, TextView secondText) {
		super(component, view, 0);
		this.firstText = firstText;
		this.secondText = secondText;
	}

	/**
	 * Inflates through the default component. attachToRoot decides whether the new view joins
	 * root, and the result is cast to this type.
	 */
	public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.cell_hot_keyword, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTvRanking() { return firstText; }
    public TextView getTvKeyword() { return secondText; }
}
