/*
 * Holds six TextViews in a fixed order for a subclass to fill. It declares no layout, no inflate
 * method and no binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SixLabelBinding extends ViewDataBinding {
    /**
     * The labels keep the constructor's parameter order, first to sixth.
     */
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView secondLabel;
    public final android.widget.TextView thirdLabel;
    public final android.widget.TextView fourthLabel;
    public final android.widget.TextView fifthLabel;
    public final android.widget.TextView sixthLabel;

    public SixLabelBinding(DataBindingComponent bindingComponent, View root
        , TextView firstLabel
        , TextView secondLabel
        , TextView thirdLabel
        , TextView fourthLabel
        , TextView fifthLabel
        , TextView sixthLabel
    ) {
        // Passes 0 observed fields to ViewDataBinding.
        super(bindingComponent, root, 0);
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
    }
}
