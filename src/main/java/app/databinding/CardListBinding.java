/*
 * Abstract binding base for a card layout with a content area, an image, two recycler views and an
 * empty-state text. It inflates bottom_sheet_middle_filter with the default component and offers
 * getters that return three of these views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardListBinding extends androidx.databinding.ViewDataBinding {

    public CardListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
                           CardView cardView, ConstraintLayout contentLayout, ImageView imageView, RecyclerView firstRecycler, RecyclerView secondRecycler, TextView emptyText) {
        // The 0 means this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.emptyText = emptyText;
    }

    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final RecyclerView firstRecycler;
    public final RecyclerView secondRecycler;
    public final TextView emptyText;

    public static CardListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.bottom_sheet_middle_filter, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public CardView getButtonConfirm() { return cardView; }
    /**
     * The middle and small category getters return firstRecycler and secondRecycler, in that
     * order.
     */
    public RecyclerView getRecyclerViewMiddleCategory() { return firstRecycler; }
    public RecyclerView getRecyclerViewSmallCategory() { return secondRecycler; }
}
