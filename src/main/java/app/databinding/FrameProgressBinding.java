/*
 * Holds a frame, its content column and a progress bar for a layout with no bound variables; the 0
 * passed to the base class means no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class FrameProgressBinding
	extends androidx.databinding.ViewDataBinding
{
	public final FrameLayout frame;
	public final LinearLayout content;
	public final ProgressBar progress;

	public FrameProgressBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, FrameLayout frame, LinearLayout content, ProgressBar progress) {
		super(_bindingComponent, _root, 0);
		this.frame = frame;
		this.content = content;
		this.progress = progress;
	}

	/**
	 * Returns the binding created for that layout, typed as this class, and attaches it to root
	 * only if attachToRoot is true.
	 */
	public static FrameProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflateInternal(inflater, R.layout.fragment_epub_search_basic, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}
}
