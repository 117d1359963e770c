/*
 * Holds three text views of one bound layout and inflates R.layout.cell_open_source_license
 * through ViewDataBinding.inflateInternal; subclasses set the views once through the constructor,
 * which registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractThreeTextBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractThreeTextBinding(androidx.databinding.DataBindingComponent dataBindings, View root, TextView primaryText, TextView secondaryText, TextView tertiaryText) {
        super(dataBindings, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public static AbstractThreeTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the generic return casts the binding produced for
        // that layout to this type.
        return inflateInternal(inflater, R.layout.cell_open_source_license, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
