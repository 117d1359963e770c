/*
 * Abstract binding holding three containers and three texts, paired first, second and third. The
 * constructor stores them and tracks no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ThreeLinearBinding extends androidx.databinding.ViewDataBinding {
    public final LinearLayout firstContainer;
    public final TextView firstText;
    public final LinearLayout secondContainer;
    public final TextView secondText;
    public final LinearLayout thirdContainer;
    public final TextView thirdText;

    /**
     * All three containers come before the three texts in the parameters.
     */
    public ThreeLinearBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3) {
        super(bindingComponent, view, 0);
        this.firstContainer = linearLayout;
        this.secondContainer = linearLayout2;
        this.thirdContainer = linearLayout3;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}
