/*
 * Holds the views of the layout_my_reading_status_most_action layout: four buttons, eight
 * constraint layouts, three icons, three linear panels, a title, six labels and four dividers,
 * twenty-nine in all. The constructor assigns each final field once from its argument. inflate is
 * the entry point that builds the binding from the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class ReaderMenuBinding extends ViewDataBinding {
    /**
     * The fields are declared out of type order; the constructor's parameter list groups the same
     * views by type.
     */
    public final Button primaryButton;
    public final ConstraintLayout layoutTwo;
    public final Button cancelButton;
    public final ConstraintLayout layoutFive;
    public final View dividerTwo;
    public final TextView labelOne;
    public final TextView labelFour;
    public final LinearLayout panelTwo;
    public final ConstraintLayout layoutOne;
    public final TextView labelFive;
    public final ConstraintLayout layoutThree;
    public final LinearLayout panelThree;
    public final Button confirmButton;
    public final ConstraintLayout layoutSix;
    public final TextView labelThree;
    public final ImageView iconTwo;
    public final View dividerFour;
    public final Button secondaryButton;
    public final View dividerOne;
    public final ConstraintLayout layoutEight;
    public final ConstraintLayout layoutSeven;
    public final TextView labelTwo;
    public final ConstraintLayout layoutFour;
    public final LinearLayout panelOne;
    public final View dividerThree;
    public final TextView labelSix;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final TextView titleText;
    /**
     * Parameters run buttons, layouts one to eight, icons, panels, title, labels one to six, then
     * dividers. Many share a type, so an argument moved within its type group still compiles but
     * binds the wrong view.
     */
    public ReaderMenuBinding(DataBindingComponent bindingComponent, View root, Button primaryButton, Button secondaryButton
            , Button cancelButton, Button confirmButton, ConstraintLayout layoutOne, ConstraintLayout layoutTwo
            , ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive
            , ConstraintLayout layoutSix, ConstraintLayout layoutSeven, ConstraintLayout layoutEight, ImageView iconOne
            , ImageView iconTwo, ImageView iconThree, LinearLayout panelOne, LinearLayout panelTwo
            , LinearLayout panelThree, TextView titleText, TextView labelOne, TextView labelTwo
            , TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix
            , View dividerOne, View dividerTwo, View dividerThree, View dividerFour) {
        // 0 observed local fields: this class keeps view references and no data variables.
        super(bindingComponent, root, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }
    public static final int sBindingIndex;
    static {
        sBindingIndex = 0;
    }

    /**
     * Inflates the layout with the default binding component. When attachToRoot is false, root
     * only supplies layout parameters and the caller adds the view.
     */
    public static ReaderMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.layout_my_reading_status_most_action, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
