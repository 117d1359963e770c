/*
 * Abstract binding for a settings layout that holds its views: five constraint-layout rows, two
 * linear-layout lists, nine switches, three text views, two icons, a button and a divider. It
 * tracks no observable local fields and offers one inflate helper that builds the layout with no
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class SettingsBinding extends ViewDataBinding {

    public final ConstraintLayout layoutFour;

    public final ConstraintLayout layoutTwo;

    public final androidx.appcompat.widget.SwitchCompat switchSix;

    public final androidx.appcompat.widget.SwitchCompat switchSeven;

    public final ImageView icon;

    public final ConstraintLayout layoutFive;

    public final androidx.appcompat.widget.SwitchCompat switchOne;

    public final LinearLayout listOne;

    public final androidx.appcompat.widget.SwitchCompat switchFour;

    public final Button button;

    public final ConstraintLayout layoutOne;

    public final TextView textOne;

    public final androidx.appcompat.widget.SwitchCompat switchTwo;

    public final TextView textThree;

    public final androidx.appcompat.widget.SwitchCompat switchFive;

    public final ConstraintLayout layoutThree;

    public final LinearLayout listTwo;

    public final TextView textTwo;

    public final androidx.appcompat.widget.SwitchCompat switchThree;

    public final androidx.appcompat.widget.SwitchCompat switchNine;

    public final View divider;

    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;

    public final androidx.appcompat.widget.SwitchCompat switchEight;

    /**
     * Parameters are grouped by type (button, layouts, icons, lists, switches, texts, divider),
     * which differs from the field declaration order. Many parameters share a type, so passing
     * them out of order would compile and would put views in the wrong fields. The zero local
     * field count means no field listeners are set up.
     */
    public SettingsBinding(DataBindingComponent bindingComponent, View root, Button button, ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive, ImageView icon, androidx.appcompat.widget.AppCompatImageView arrowIcon, LinearLayout listOne, LinearLayout listTwo, androidx.appcompat.widget.SwitchCompat switchOne, androidx.appcompat.widget.SwitchCompat switchTwo, androidx.appcompat.widget.SwitchCompat switchThree, androidx.appcompat.widget.SwitchCompat switchFour, androidx.appcompat.widget.SwitchCompat switchFive, androidx.appcompat.widget.SwitchCompat switchSix, androidx.appcompat.widget.SwitchCompat switchSeven, androidx.appcompat.widget.SwitchCompat switchEight, androidx.appcompat.widget.SwitchCompat switchNine, TextView textOne, TextView textTwo, TextView textThree, View divider) {
        super(bindingComponent, root, 0);
        this.button = button;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.icon = icon;
        this.arrowIcon = arrowIcon;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.switchSeven = switchSeven;
        this.switchEight = switchEight;
        this.switchNine = switchNine;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.divider = divider;
    }

    /**
     * Inflates with no parent and does not attach, so adding the returned root to a parent is left
     * to the caller.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_epub_setting_viewer, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
