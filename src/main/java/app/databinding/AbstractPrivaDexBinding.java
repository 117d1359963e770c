/*
 * Holds the views of the fragment_my_reading_record_contents layout: four cards, a
 * ProportionalBarView, four rows, five icons, two RecyclerViews, a NestedScrollView, a footer, a
 * submit button, nine texts and two dividers. Subclasses pass every view through one constructor,
 * which copies each argument into its final field, and inflate creates an instance through
 * ViewDataBinding.inflateInternal. The only getter returns unitText under a period-label name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.reading_record.ProportionalBarView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractPrivaDexBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Fields are declared in a different order from the constructor parameters; the assignments in
     * the constructor, not the declaration order, decide which argument fills which field.
     */
    public final CardView fourthCard;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final LinearLayout footer;
    public final CardView firstCard;
    public final RecyclerView gridRecycler;
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final RecyclerView listRecycler;
    public final Button submitButton;
    public final NestedScrollView scrollView;
    public final ProportionalBarView proportionBar;
    public final ConstraintLayout rowFour;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowThree;
    public final ConstraintLayout rowTwo;
    public final CardView secondCard;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView unitText;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView valueText;
    public final CardView thirdCard;

    /**
     * Takes thirty views after root, and many share a type (four CardViews, four
     * ConstraintLayouts, five ImageViews, nine TextViews), so swapping two arguments of one type
     * compiles but binds the wrong view.
     */
    public AbstractPrivaDexBinding(androidx.databinding.DataBindingComponent dataBindings, View root, Button submitButton, CardView firstCard, CardView secondCard, CardView thirdCard, CardView fourthCard, ProportionalBarView proportionBar, ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout rowFour, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, LinearLayout footer, RecyclerView listRecycler, RecyclerView gridRecycler, NestedScrollView scrollView, TextView titleText, TextView subtitleText, TextView valueText, TextView unitText, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, View dividerTop, View dividerBottom) {
        // Zero observed local fields, so data changes never mark this binding dirty by themselves.
        super(dataBindings, root, 0);
        this.submitButton = submitButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.proportionBar = proportionBar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.footer = footer;
        this.listRecycler = listRecycler;
        this.gridRecycler = gridRecycler;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Declared after the constructor but still a compile-time constant of zero, like the
     * DEFAULT_FLAGS values the other abstract bindings set in static blocks.
     */
    public static final int DEFAULT_FLAGS = 0;

    public static AbstractPrivaDexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the generic return casts the produced binding to
        // this type, so the layout id must map to a subclass of AbstractPrivaDexBinding.
        return inflateInternal(inflater, R.layout.fragment_my_reading_record_contents, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
    // The read-books period label (textViewPeriod).
    public TextView getPeriodLabel() { return unitText; }
}
