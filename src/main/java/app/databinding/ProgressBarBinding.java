/*
 * Holds the single ProgressBar of its layout and can inflate that layout with the default binding
 * component. No observable slots are reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ProgressBarBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public final ProgressBar progressBar;
	public ProgressBarBinding(androidx.databinding.DataBindingComponent component, View root, ProgressBar progressBar) {
		super(component, root, 0);
		this.progressBar = progressBar;
	}

	/**
	 * With attachToRoot true the inflated view is added to root; with false, root only supplies
	 * layout params.
	 */
	public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.cell_vertical_progress_bar, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
}
