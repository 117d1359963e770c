/*
 * Holds the views of the view_main_web_novel_keyword layout: a card, three ConstraintLayout rows,
 * a FlexboxLayout, four icons and a label. Subclasses pass them in once through the constructor,
 * inflate builds an instance through ViewDataBinding.inflateInternal, and the getters hand the
 * same view objects out under the names callers use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractFlexCardBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final CardView card;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final TextView label;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowThree;
    public final ConstraintLayout rowTwo;
    public final FlexboxLayout tagLayout;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractFlexCardBinding(androidx.databinding.DataBindingComponent dataBindings, View root, CardView card, ConstraintLayout rowOne, ConstraintLayout rowTwo, ConstraintLayout rowThree, FlexboxLayout tagLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, TextView label) {
        super(dataBindings, root, 0);
        this.card = card;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.tagLayout = tagLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.label = label;
    }

    public static AbstractFlexCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the generic return casts the produced binding to
        // AbstractFlexCardBinding, so the layout must map to a subclass of this type.
        return inflateInternal(inflater, R.layout.view_main_web_novel_keyword, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ConstraintLayout getConstraintLayoutRoot() { return rowThree; }
    /**
     * Getter names do not follow field names: the root getter above returns rowThree, this header
     * getter returns rowOne and the keyword action getter returns rowTwo, so check this mapping
     * before renaming or reordering a field.
     */
    public ConstraintLayout getConstraintLayoutHeader() { return rowOne; }
    /**
     * Icons are mapped the same way: post is iconTwo, title is iconFour, bottom gradient is
     * iconOne and right gradient is iconThree.
     */
    public ImageView getImageViewPost() { return iconTwo; }
    public ImageView getImageViewTitle() { return iconFour; }
    public ImageView getImageViewBottomGradient() { return iconOne; }
    public ImageView getImageViewRightGradient() { return iconThree; }
    public ConstraintLayout getConstraintLayoutKeywordAction() { return rowTwo; }
    public FlexboxLayout getCgFlexBox() { return tagLayout; }
}
