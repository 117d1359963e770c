/*
 * Abstract binding for a layout with five included image-and-label items, a container and a text
 * label. The constructor stores them in fields. inflate() builds the layout under an optional
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ReadingMenuBinding extends androidx.databinding.ViewDataBinding {
    public static final int defaultFlag = 0;
    public final ConstraintLayout container;
    public final BaseImageLabelBinding firstItem;
    public final BaseImageLabelBinding fifthItem;
    public final BaseImageLabelBinding fourthItem;
    public final TextView label;
    public final BaseImageLabelBinding secondItem;
    public final BaseImageLabelBinding thirdItem;

    public ReadingMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, BaseImageLabelBinding baseImageLabelBinding, BaseImageLabelBinding baseImageLabelBinding2, BaseImageLabelBinding baseImageLabelBinding3, BaseImageLabelBinding baseImageLabelBinding4, BaseImageLabelBinding baseImageLabelBinding5, ConstraintLayout constraintLayout, TextView textView) {
        // The base class is told to track five observable fields, so subclasses can use local
        // field ids 0 to 4.
        super(bindingComponent, view, 5);
        // Items arrive in order from first to fifth, before the container and label, which is not
        // the order in which the fields are declared.
        this.firstItem = baseImageLabelBinding;
        this.secondItem = baseImageLabelBinding2;
        this.thirdItem = baseImageLabelBinding3;
        this.fourthItem = baseImageLabelBinding4;
        this.fifthItem = baseImageLabelBinding5;
        this.container = constraintLayout;
        this.label = textView;
    }

    public static ReadingMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cell_challenge_history, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
