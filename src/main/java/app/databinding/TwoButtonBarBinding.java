package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.c_2;
import androidx.databinding.i_2;

/**
 * Base binding for two button containers and a message text; holds no state of its own.
 */
public abstract class TwoButtonBarBinding extends i_2 {

    public final LinearLayout leftButton;
    public final LinearLayout rightButton;
    public final TextView messageText;

    public TwoButtonBarBinding(c_2 bindingComponent, View root, LinearLayout leftButton, LinearLayout rightButton, TextView messageText) {
        super(root, 0, bindingComponent);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageText = messageText;
    }
}
