/*
 * Abstract binding base holding one FrameLayout from the dialog activity layout, with zero
 * observable fields registered with ViewDataBinding; inflate returns the concrete binding the
 * library builds for that layout, unparented and unattached.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class FrameBaseBinding extends androidx.databinding.ViewDataBinding {

    public final FrameLayout frameView;

    public FrameBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
        FrameLayout frameView) {
        super(bindingComponent, root, 0);
        this.frameView = frameView;
    }

    public static FrameBaseBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_dialog, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
