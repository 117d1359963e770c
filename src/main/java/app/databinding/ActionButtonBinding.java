/*
 * Abstract binding that keeps a dialog layout's button, its frame and a main image in final
 * fields, set once by the constructor. Its inflate creates that layout without a parent, and
 * subclasses supply the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ActionButtonBinding extends ViewDataBinding { 

    public ActionButtonBinding(View root,  Button actionButton, FrameLayout buttonFrame, ImageView imageMain, androidx.databinding.DataBindingComponent bindingComponent) {
        // Zero local observable fields are passed, so this binding tracks no model objects.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.buttonFrame = buttonFrame;
        this.imageMain = imageMain;
    }

    public final Button actionButton;
    public final FrameLayout buttonFrame;

    public final ImageView imageMain;
    
    public static final int DEFAULT_INDEX = 0;

    public static ActionButtonBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller has to add the returned root view
        // to a container itself.
        return inflateInternal(inflater, R.layout.dialog_main, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
