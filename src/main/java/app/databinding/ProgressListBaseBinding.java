/*
 * Holds three layouts, a progress bar, two lists and a text, all fixed at construction with no
 * observed fields, and exposes them under further getter names. Several getters return the same
 * view, so renaming or swapping a field changes what each of its aliases returns.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    public final ConstraintLayout topLayout;

    public final ConstraintLayout middleLayout;

    public final ConstraintLayout bottomLayout;

    public final ProgressBar progressBar;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final TextView emptyText;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order matches the field order above, and a subclass passes the views in this
     * order.
     */
    public ProgressListBaseBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, ProgressBar progressBar, RecyclerView firstList, RecyclerView secondList, TextView emptyText) {
        super(bindingComponent, root, 0);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.emptyText = emptyText;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ConstraintLayout getConstraintLayoutHeadline() { return middleLayout; }
    /**
     * Both of these return emptyText, so the title and the headline text are one view. The same
     * holds for the two category getters and the two contents getters below.
     */
    public TextView getTextViewTitle() { return emptyText; }
    public TextView getTextHeadline() { return emptyText; }
    public RecyclerView getRecyclerViewCategory() { return firstList; }
    public RecyclerView getRecyclerCategory() { return firstList; }
    public RecyclerView getRecyclerViewContents() { return secondList; }
    public RecyclerView getRecyclerContents() { return secondList; }
    /**
     * topLayout and bottomLayout have one alias each.
     */
    public ConstraintLayout getConstraintLayoutEmpty() { return topLayout; }
    public ConstraintLayout getLayoutContainer() { return bottomLayout; }
}
