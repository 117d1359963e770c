package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds six text views and binds no data; it declares no LOCAL_FIELD_COUNT and passes 0 observable
 * fields.
 */
public abstract class SixLabelBinding extends ViewDataBinding {
    public final android.widget.TextView thirdLabel;
    public final android.widget.TextView fourthText;
    public final android.widget.TextView fifthText;
    public final android.widget.TextView fifthLabel;
    public final android.widget.TextView sixthLabel;
    public final android.widget.TextView fourthLabel;

    public SixLabelBinding(DataBindingComponent bindingComponent, View root
        , TextView thirdLabel
        , TextView fourthText
        , TextView fifthText
        , TextView fifthLabel
        , TextView sixthLabel
        , TextView fourthLabel
    ) {
        // The 0 means no observable local fields are registered.
        super(bindingComponent, root, 0);
        this.thirdLabel = thirdLabel;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.fourthLabel = fourthLabel;
    }
}
