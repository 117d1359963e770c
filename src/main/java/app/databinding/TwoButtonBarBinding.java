/*
 * Abstract holder for two LinearLayouts and a message TextView in final fields.
 * getLinearLayoutContent and getRowContainer both return leftButton, getLinearLayoutRoot returns
 * rightButton, and getTextTitle and getTitleText both return messageText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBarBinding extends ViewDataBinding {

    public final LinearLayout leftButton;
    public final LinearLayout rightButton;
    public final TextView messageText;

    public TwoButtonBarBinding(DataBindingComponent bindingComponent, View root, LinearLayout leftButton, LinearLayout rightButton, TextView messageText) {
        // Passing 0 as the local field count means this binding observes no fields.
        super(bindingComponent, root, 0);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageText = messageText;
    }

    // Names the screens read these views by (scripts/mine-bind-aliases.py)
    public LinearLayout getLinearLayoutContent() { return leftButton; }
    public LinearLayout getRowContainer() { return leftButton; }
    public LinearLayout getLinearLayoutRoot() { return rightButton; }
    public TextView getTextTitle() { return messageText; }
    public TextView getTitleText() { return messageText; }
}
