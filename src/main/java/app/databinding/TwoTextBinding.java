package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

public abstract class TwoTextBinding extends i_2 {
	public static final int ZERO;
	public final TextView firstText;
	public final TextView secondText;

	static {
		ZERO = 0;
	}

	/**
	 * The first and second text views are stored in the order given.
	 */
	public TwoTextBinding(c_2 component, View view, TextView firstText, TextView secondText) {
		super(view, 0, component);
		this.firstText = firstText;
		this.secondText = secondText;
	}
}
