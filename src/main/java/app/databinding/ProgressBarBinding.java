package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Base binding for a layout with one progress bar.
 */
public abstract class ProgressBarBinding extends androidx.databinding.i_2 {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public final ProgressBar progressBar;
	public ProgressBarBinding(androidx.databinding.c_2 component, View root, ProgressBar progressBar) {
		// No observable fields are tracked.
		super(root, 0, component);
		this.progressBar = progressBar;
	}
}
