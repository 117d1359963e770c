package app.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexBinding extends i_2 {
	public static final int ZERO;
	public final FlexboxLayout flexLayout;

	static {
		ZERO = 0;
	}

	/**
	 * No observed fields; only the flexbox layout is held.
	 */
	public FlexBinding(c_2 component, View view, FlexboxLayout flexLayout) {
		super(view, 0, component);
		this.flexLayout = flexLayout;
	}
}
