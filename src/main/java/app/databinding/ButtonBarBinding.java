/*
 * Abstract data-binding base for a layout with a header, three stacked sections, two lists, two
 * text views and a three-button bar. A concrete subclass finds the twelve views and hands them to
 * the constructor, which only stores them. It registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.common.view.HeaderView;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final Button neutralBtn;
    public final Button positiveBtn;
    public final Button negativeBtn;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout middleLayout;
    public final ConstraintLayout bottomLayout;
    public final LinearLayout buttonLayout;
    public final RecyclerView listView1;
    public final RecyclerView listView;
    public final TextView labelView;
    public final TextView textView;
    public final HeaderView headerView;
    /**
     * Views are matched by position, not by type alone. The two RecyclerViews, the three Buttons
     * and the three ConstraintLayouts share types, so swapping two arguments of one type compiles
     * and quietly rewires the fields.
     */
    public ButtonBarBinding(DataBindingComponent bindingComponent, View root,
                               Button neutralBtn,
                               Button positiveBtn,
                               Button negativeBtn,
                               ConstraintLayout topLayout,
                               ConstraintLayout middleLayout,
                               ConstraintLayout bottomLayout,
                               LinearLayout buttonLayout,
                               RecyclerView listView1,
                               RecyclerView listView,
                               TextView textView1,
                               TextView labelView,
                               HeaderView headerView) {
        super(bindingComponent, root, 0);
        this.neutralBtn = neutralBtn;
        this.positiveBtn = positiveBtn;
        this.negativeBtn = negativeBtn;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.buttonLayout = buttonLayout;
        this.listView1 = listView1;
        this.listView = listView;
        // Order matters here: textView1 comes before labelView in the parameter list and is stored
        // in textView, while labelView keeps its own name.
        this.textView = textView1;
        this.labelView = labelView;
        this.headerView = headerView;
    }
    public static final int INDEX_NONE = 0;

}
