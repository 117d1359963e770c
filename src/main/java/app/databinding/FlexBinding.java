/*
 * Holds a single flexbox layout as a final field. Offers bind(), which builds a binding over an
 * already inflated view of the detail category layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class FlexBinding extends ViewDataBinding {
	public static final int ZERO;
	public final FlexboxLayout flexLayout;

	static {
		ZERO = 0;
	}

	public FlexBinding(DataBindingComponent component, View view, FlexboxLayout flexLayout) {
		super(component, view, 0);
		this.flexLayout = flexLayout;
	}

	/**
	 * The cast throws ClassCastException if the binding produced for the view is not a
	 * FlexBinding.
	 */
	public static FlexBinding bind(View view) {
		return (FlexBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_detail_category);
	}
}
