/*
 * Abstract binding holding an action button and a frame container, plus a public viewModel the
 * screen can fill. inflate() builds it from its layout with the default binding component, no
 * parent and no attach.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.dialog.KakaoLoginView;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ButtonFrameBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final Button actionButton;
    public final FrameLayout container;
    /**
     * Plain field: assigning it does not set a flag or request a rebind.
     */
    public KakaoLoginView viewModel;

    public ButtonFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button, FrameLayout frameLayout) {
        // The 0 tells the base class that no observable fields are tracked.
        super(bindingComponent, view, 0);
        this.actionButton = button;
        this.container = frameLayout;
    }

    public static ButtonFrameBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_kakao_sign_in, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
