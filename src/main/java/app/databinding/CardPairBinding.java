/*
 * Holds the two card views of an inflated layout as non-null final references, and offers a static
 * inflate that builds the binding through the data-binding library with the default component.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class CardPairBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView leftCard;
    @NonNull
    public final androidx.cardview.widget.CardView rightCard;

    public CardPairBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , androidx.cardview.widget.CardView leftCard
        , androidx.cardview.widget.CardView rightCard
        ) {
        // The 0 tells ViewDataBinding there are no observable local fields to watch, so no field
        // change can trigger a rebind here.
        super(_bindingComponent, _root, 0);
        this.leftCard = leftCard;
        this.rightCard = rightCard;
    }

    public static final int NO_ID = 0;

    public static CardPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.fragment_laboratory, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
