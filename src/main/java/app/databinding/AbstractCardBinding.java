/*
 * Exposes the card and badge views of one bound layout as final fields, with getters that return
 * the same objects under other names, and inflates R.layout.cell_category_age through
 * ViewDataBinding.inflateInternal. Subclasses supply both views through the constructor, and the
 * zero passed to the superclass means the binding observes no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.quasanex.youngkangapp.R;

public abstract class AbstractCardBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ImageView badge;
    public final CardView card;

    static {
        DEFAULT_FLAGS = 0;
    }

    public AbstractCardBinding(androidx.databinding.DataBindingComponent dataBindings, View root, CardView card, ImageView badge) {
        super(dataBindings, root, 0);
        this.card = card;
        this.badge = badge;
    }

    public static AbstractCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the generic return casts whatever binding is
        // produced for that layout id to this type, so the id must map to a subclass of
        // AbstractCardBinding.
        return inflateInternal(inflater, R.layout.cell_category_age, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    // Names the callers read these views by (scripts/home-bindnames.tsv).
    public ImageView getImageViewCategory() { return badge; }
    public CardView getCardViewBanner() { return card; }
}
