/*
 * Abstract binding holder that keeps a card, its content layout and its title text as final
 * fields, set once by the constructor and handed up to ViewDataBinding with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class CardTextBaseBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;

    public CardTextBaseBinding(DataBindingComponent bindingComponent, View root
        , CardView cardView
        , ConstraintLayout contentLayout
        , TextView titleText
    ) {
        // The third argument is the local field count; zero means this binding tracks no
        // observable variables.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public TextView getTextViewTitle() { return titleText; }
}
