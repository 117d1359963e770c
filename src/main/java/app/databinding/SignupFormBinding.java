/*
 * Abstract binding base for a sign-up form that stores nine views for a subclass to supply, among
 * them a keyboard-aware edit box, a list and an agreement check box; it registers no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.view.KeyBoardEditTextView;

public abstract class SignupFormBinding extends ViewDataBinding {

    public final Button submitBtn;
    public final ConstraintLayout rootLayout;
    public final KeyBoardEditTextView receiver;
    public final ImageView deleteImg;
    public final LinearLayout groupLayout;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final CheckBox agreeCheckBox;
    public final TextView countView;
    /**
     * Parameter names differ from the fields they fill: spinner becomes submitBtn, fundsBox
     * becomes receiver, checkBox1 becomes agreeCheckBox and resultView becomes countView.
     */
    public SignupFormBinding(DataBindingComponent bindingComponent, View root,
                                Button spinner,
                                ConstraintLayout rootLayout,
                                KeyBoardEditTextView fundsBox,
                                ImageView deleteImg1,
                                LinearLayout infoLayout,
                                LinearLayout groupLayout1,
                                RecyclerView recyclerView1,
                                CheckBox checkBox1,
                                TextView resultView) {
        super(bindingComponent, root, 0);
        this.submitBtn = spinner;
        this.rootLayout = rootLayout;
        this.receiver = fundsBox;
        this.deleteImg = deleteImg1;
        // infoLayout, the first of the two LinearLayout parameters, is kept as listLayout, and
        // groupLayout1 as groupLayout. Both have the same type, so swapping them compiles.
        this.listLayout = infoLayout;
        this.groupLayout = groupLayout1;
        this.recyclerView = recyclerView1;
        this.agreeCheckBox = checkBox1;
        this.countView = resultView;
    }

}
