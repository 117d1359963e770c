/*
 * Abstract binding base holding one title TextView, with a static bind for an existing view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class TextBindingBase extends androidx.databinding.ViewDataBinding {

    public final TextView titleText;

    public TextBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView titleText) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
    }

    public static final int fieldCount = 0;

    public static TextBindingBase bind(View view) {
        // The result is cast to this type, so the binding created for that layout must extend it
        // or a ClassCastException is thrown.
        return (TextBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.cell_viewer_contents_empty);
    }
}
