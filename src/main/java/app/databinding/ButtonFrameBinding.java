package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import app.dialog.KakaoLoginView;

/**
 * Base binding for a single button in a frame, with a login view model variable.
 */
public abstract class ButtonFrameBinding extends androidx.databinding.i_2 {
    public static final int defaultFlag = 0;
    public final Button actionButton;
    public final FrameLayout container;
    public KakaoLoginView viewModel;

    public ButtonFrameBinding(androidx.databinding.c_2 bindingComponent, View view, Button button, FrameLayout frameLayout) {
        super(view, 0, bindingComponent);
        this.actionButton = button;
        this.container = frameLayout;
    }
}
