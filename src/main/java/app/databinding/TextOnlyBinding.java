/*
 * Holds the single TextView label of its layout and can inflate that layout with the default
 * binding component. No observable slots are reserved.
 */
package app.databinding;

import android.view.ViewGroup;
import kr.co.quasanex.youngkangapp.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public abstract class TextOnlyBinding extends androidx.databinding.ViewDataBinding {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}

	public final TextView label;
	public TextOnlyBinding(androidx.databinding.DataBindingComponent component, View root, TextView label) {
		super(component, root, 0);
		this.label = label;
	}

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout params.
     */
    public static TextOnlyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_main_theme, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
